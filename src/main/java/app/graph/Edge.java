package app.graph;

/**
 * The Edge class is used to construct edges.
 */

public final class Edge
{
    /* member properties */

    /** the from node of the connect*/
    private Vertex from;

    /** the to node of the connect*/
    private Vertex to;

    /** the weight of edges. A new edge starts with the value 1.0*/
    private double weight;


    /**
     * Constructs an edge.
     *
     * @param node1  the from node of the edge
     * @param node2  the to node of the edge
     * @param weight not used; the weight always starts at 1.0
     */
    public Edge(Vertex node1, Vertex node2, double weight)
    {
        // sets properties

        this.from = node1;
        to = node2;
        // The weight argument is ignored and every edge starts at 1.0, e.g. new Edge(a, b, 5.0)
        // reports 1.0, and 3.0 after two increaseWeight calls.
        this.weight = 1;
    }



    /**
     * Accesses end of edge.
     *
     * @param index end index
     * @return end of the edge;
     * parameter valid values: 1 = start, any other value = end
     */
    public final Vertex getNode(int index)
    {
        // returns requested node

        return (index == 1) ? from : to;
    }

    /**
     * Accesses weight of edge.
     *
     * @return weight of edge
     */
    public final double getWeight()
    {
        // returns weight

        return weight;
    }

    /**
     * Check if two edges connect the same vertexes.
     *
     * @param edge1 other edge
     * @return true if the edges have the same ends in either direction; false otherwise
     */
    @Override
    public final boolean equals(Object edge1)
    {
        // If the ends are the same, isSame is true.
        // If the ends are swapped, isReplace is true;
        // If one of the two is true,edge1 and edge2 are equal,otherwise not equal.
        // returns equivalence test

        boolean isSame = from.equals(((Edge) edge1).getNode(1)) &&
                to.equals(((Edge) edge1).getNode(2));
        // Swapped ends also count as equal, so an edge a-b equals b-a; getNode(2) yields the end
        // because any index other than 1 does.
        boolean isReplace = from.equals(((Edge) edge1).getNode(2)) &&
                to.equals(((Edge) edge1).getNode(1));
        return isSame || isReplace;
    }

    /**
     * Hash code matching equals: the same for swapped ends.
     *
     * @return sum of the ends' hash codes
     */
    @Override
    public final int hashCode()
    {
        return from.hashCode() + to.hashCode();
    }

    /**
     * Converts data to a string representation.
     *
     * @return data in textual form
     */
    @Override
    public final String toString()
    {
        // Vertex.toString brackets the id, so ends with ids 3 and 7 at weight 1 give
        // [[3]<-->[7]:1.0].
        String data;
        // formats as [from<-->to:weight]
        data = "[" + from + "<-->" + to + ":"+weight+"]";
        // returns data

        return (data);
    }

    /**
     * the weight + 1 of the known edge.
     */
    public final void increaseWeight()
    {
        // increases weight by 1

        weight++;
    }
}
