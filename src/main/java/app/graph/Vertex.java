package app.graph;

import java.util.ArrayList;

/**
 * The Vertex class is used to construct vertex.
 */

public final class Vertex
{
    /* member properties */

    /** the number id of new vertex */
    private int id;

    private int level;//领域层级

    /**
     * the edges record all the nodes that connect to the node.
     */
    private ArrayList edges;

    /** the relevant content associated with vertexes */
    private ArrayList data;


    /**
     * Constructs a vertex.
     * Vertex means the stations,cities and others which is represented by id.
     * @param id  the numeric id of new vertex
     */
    public Vertex(int id)
    {
        // sets properties

        this.id = id;
        // Every vertex starts at level 1; only setLevel changes it.
        level = 1;
        // Holds neighbouring Vertex objects, not Edge objects; duplicates are kept, since addEdge
        // appends without checking.
        edges = new ArrayList();
        // Starts empty, so getData and setData throw IndexOutOfBoundsException until addData has
        // been called at least once.
        data=new ArrayList();
    }



    /**
     * Accesses id of vertex.
     * @return id of vertex
     */
    public final int getId()
    {
        // returns id

        return (id);
    }

    /**
     * Accesses level of vertex.
     * @return Layer of vertex
     */
    public final int getLevel()
    {
        // returns level

        return (level);
    }

    /**
     * Set value to level of vertex .
     * @param value Layer of vertex
     */
    public final void setLevel(int value)
    {
        // sets level

        level=value;
    }

    /**
     * Access edge set of vertex.
     * @return edge set of vertex
     */
    public final ArrayList getEdges()
    {
        // gets edges

        return (edges);
    }

    /**
     * Check if two vertexes are equivalent. Only the id is compared.
     * @param vertex1 other vertex
     * @return whether the two vertexes are equivalent
     */
    @Override
    public final boolean equals(Object vertex1)
    {
        // Only the id is compared, so distinct objects with the same id are equal; removeEdge and
        // Edge.equals depend on this, and removeEdge drops only the first match.
        return id == ((Vertex) vertex1).id;
    }

    /**
     * Hash code matching equals.
     *
     * @return the id
     */
    @Override
    public final int hashCode()
    {
        return id;
    }



    /**
     * Converts data to a string representation.
     *
     * @return data in textual form
     */
    @Override
    public final String toString()
    {
        String data;

        data = "";
        // An id of 12 gives [12]; Edge.toString nests this inside its own brackets.
        data += "[" + id + "]";

        // returns data

        return (data);
    }

    /**
     * Adds the destination vertex to the edge list.
     *
     * @param vertex1 the destination vertex
     * @return whether the addition succeeds
     */
    public final boolean addEdge(Vertex vertex1)
    {
        // adds edge

        return edges.add(vertex1);
    }

    /**
     * Removes the destination vertex from the edge list.
     *
     * @param vertex1 the destination vertex
     * @return whether the edge existed and is removed
     */
    public final boolean removeEdge(Vertex vertex1)
    {
        // removes edge

        return edges.remove(vertex1);
    }

    /**
     * How many vertexes are connected to this vertex.
     *
     * @return amount of edges
     */
    public final int edgeCount()
    {
        // returns number of edges

        return edges.size();
    }

    /**
     * Copies the vertexes this vertex is connected to.
     *
     * @return copy of edges
     */
    public final ArrayList copyEdges()
    {
        // makes an ArrayList

        ArrayList toList;

        // copies edge vertexes

        toList = new ArrayList();
        // The copy is a new list holding the same Vertex objects, so adding to or removing from it
        // leaves this vertex's edges unchanged.
        for (int index = 0; index < edges.size(); index++)
            toList.add(edges.get(index));

        // returns list

        return toList;
    }


    /**
     * Add data to the data set.
     *
     * @param value the object to add
     */
    public final void addData(Object value)
    {
        // adds data

        data.add(value);
    }

    /**
     * Access the first data object in this vertex.
     *
     * @param type not used
     * @return the object in data
     */
    public final Object getData(int type)
    {
        // returns data

        return (data.get(0));
    }

    /**
     * Replace the first data object in this vertex.
     *
     * @param type   not used
     * @param value object value
     */
    public final void setData(int type, Object value)
    {
        // sets value

        data.set(0, value);
    }
}
