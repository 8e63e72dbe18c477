package app.graph;

import app.io.TextFile;
import util.RandomInts;
import java.util.ArrayList;
import java.util.Hashtable;
import programme.SimulationUi;

public final class ContactNetwork 
{
	private ArrayList nodes;
	/**
	 * Stays null until the first hub seeding, then holds node positions ordered by degree for
	 * reuse.
	 */
	private ArrayList hubIndices;
	private ArrayList links;

	/**
	 * Maps a node id, as a decimal string, to that node's position in nodes; addNode and initNodes
	 * keep both in step.
	 */
	private Hashtable nodeIndex;
	/**
	 * Maps "uId-vId", in the order the pair was first added, to the link's position in links.
	 * findLinkIndex tries both orders, so each undirected pair has one key.
	 */
	private Hashtable linkIndex;

	private int infectedCount = 0;

	/**
	 * Builds a network of p nodes, each one placed at a random position in [0, t).
	 * Every pair of nodes is linked with probability
	 * 1 / (1 + (|position(i) - position(j)| / h)^g).
	 */
	public static ContactNetwork generateRandom ( final int p,
			final int t, final double g, final double h) 
	{
		final ContactNetwork n = new ContactNetwork();

		Vertex node;

		for (int i = 0; i < p; i++) 
		{
			node = new Vertex(i);
			// Data slot 0 holds the position as a Double; the overlap strategy reads and rewrites
			// it.
			node.addData(Math.random() * t);
			n.addNode(node);
		}

		double prob;

		for (int i = 0; i < n.nodes.size(); i++) 
		{
			for (int j = i + 1; j < n.nodes.size(); j++) 
			{
				// The link probability falls with distance: with h = 10 and g = 2, distance 0
				// gives 1, distance 10 gives 1/(1+1) = 0.5, distance 20 gives 1/(1+4) = 0.2.
				prob = 1 / (1 + Math.pow((Math.abs((Double) ((Vertex) n.nodes.get(i)).getData(0)
						- (Double) ((Vertex) n.nodes.get(j)).getData(0))) / h, g));

				if (Math.random() < prob) 
				{
					n.addLink((Vertex) n.nodes.get(i), (Vertex) n.nodes.get(j));
				}
			}
		}

		return n;
	}

	/*@
	  @ ensures nodes != null && nodes.size() == 0;
	  @ ensures links != null && links.size() == 0;
	  @ ensures infectedCount == 0;
	  @*/

	public ContactNetwork() 
	{
		nodes = new ArrayList();
		links = new ArrayList();

		nodeIndex = new Hashtable();
		linkIndex = new Hashtable();

		this.infectedCount = 0;
	}

	/*REQUETES*/

	//@ ensures return != null;
	public final ArrayList getNodes() 
	{
		return this.nodes;
	}

	//@ ensures return != null;
	public final ArrayList getLinks() 
	{
		return this.links;
	}


	/**
	 * Human readable version of the Multigraph.
	 * 
	 * <br>
	 * General informations about the Multigraph :
	 * <ul>
	 *   <li>Nodes</li>
	 *   <li>Links</li>
	 *   <li>Density</li>
	 * </ul>
	 * 
	 * <br>
	 * Statistics about the Degree of the Nodes  :
	 * <ul>
	 *   <li>Minimum Degree</li>
	 *   <li>Average Degree</li>
	 *   <li>Maximum Degree</li>
	 * </ul>
	 * 
	 * <br>
	 * Statistics about the <b>Local</b> Clustering Coefficient :
	 * <ul>
	 *   <li>Average clustering coefficient</li>
	 * </ul>
	 * 
	 * 
	 */
	//@ ensures return != null;
	@Override
	public final String toString() 
	{
		String s = "";

		s += "--\n";
		s += "Nb. Noeud :\t" + nodes.size() + "\n";
		s += "Nb. Liaison :\t" + links.size() + "\n";
		s += "Densite :\t" + this.density() + "\n";
		s += "--\n";
		s += "Degre Min :\t" + this.minDegree() + "\n";
		s += "Degre Moy :\t" + this.meanDegree() + "\n";
		s += "Degre Max :\t" + this.maxDegree() + "\n";
		s += "--\n";

		s += "CC Moyen :\t" + this.meanClusteringCoefficient() + "\n";

		s += "--\n";

		return s;
	}

	/**
	 * Write the Network in an edge list file format.
	 * 
	 * We use the following format :
	 * <ul>
	 *   <li>DL n = <i>number of nodes</i></li>	
	 *   <li>format = edgelist1</li>
	 *   <li>labels embedded: </li>
	 *   <li>data: </li>
	 *   <li>... list of edges ...</li>
	 * </ul>
	 * 
	 * @param name String name of the file
	 */
	public final void saveEdgeList( final String name) 
	{

		final TextFile file = new TextFile(name, 'w');

		file.getWriter().println("DL n = " + nodes.size());
		file.getWriter().println("format = edgelist1");
		file.getWriter().println("labels embedded:");
		file.getWriter().println("data:");

		for (int i = 0; i < links.size(); i++) 
		{
			// Columns are node ids, not positions in nodes, then the edge weight.
			file.getWriter().print(((Edge) links.get(i)).getNode(1).getId());
			file.getWriter().print("\t");
			file.getWriter().print(((Edge) links.get(i)).getNode(2).getId());
			file.getWriter().print("\t");

			file.getWriter().println(((Edge) links.get(i)).getWeight());
		}

		file.close();
	}

	public final boolean addNode( final Vertex n) 
	{
		if (indexOf(n) == null) 
		{
			nodes.add(n);

			nodeIndex.put(String.valueOf(n.getId()), nodes.size() - 1);

			return true;
		} 

		return false;
	}

	/* COMMANDES  */

	// Creates p nodes numbered from 1.
	public final void initNodes( final int p) 
	{
		// Ids are not checked against nodeIndex here, so calling this on a network that already
		// holds nodes with ids 1 to p overwrites their index entries.
		for (int i = 0; i < p; i++) 
		{
			final Vertex node = new Vertex(i + 1);

			nodes.add(node);

			nodeIndex
			.put(String.valueOf(node.getId()), nodes.size() - 1);
		}
	}

	private static int countInfectedNeighbors( final Vertex i) 
	{
		int r = 0;

		ArrayList edges = i.getEdges();

		final int e = edges.size();

		for (int j = 0; j < e; j++)
			if (((Vertex) edges.get(j)).getLevel() == 2) r++;

		return r;
	}

	/**
	 * Lists each node reachable in two steps once, excluding u; direct neighbours of u can appear,
	 * so linking to one of them may only raise a weight.
	 */
	private static ArrayList secondNeighbors( final Vertex u) 
	{
		final ArrayList np = new ArrayList();
		final ArrayList neighbors = u.getEdges();

		for (int i = 0; i < neighbors.size(); i++) 
		{
			final ArrayList n = ((Vertex) neighbors.get(i)).getEdges();

			for (int a = 0; a < n.size(); a++) 
			{
				if ((((Vertex) n.get(a)).equals(u)) || (np.contains(n.get(a))))
					continue;

				np.add(n.get(a));
			}
		}

		return np;
	}

	private double clusteringCoefficient( final Vertex u) 
	{
		// Contient les voisins de Vertex u
		final ArrayList neighbors = u.getEdges();

		// k = nombres de voisins de u
		// nl = nombres de liaisons entre les voisins de u

		final int k = neighbors.size();

		// Nodes with fewer than two neighbours have no possible neighbour pair and count as 0.
		if (k <= 1) 
			return 0;

		int nl = 0;

		for (int i = 0; i < neighbors.size(); i++) 
			for (int j = i + 1; j < neighbors.size(); j++) 
				if (isLinked((Vertex) neighbors.get(i), (Vertex) neighbors.get(j))) 
					nl++;


		// E.g. k = 3 neighbours with nl = 1 link among them: 2*1 / (3*2) = 0.333.
		return 2.0 * nl / (k * (k - 1));
	}

	private boolean isLinked(final Vertex u, final Vertex v) 
	{
		if (findLinkIndex(u, v) == null) return false;
		return true;
	}

	/**
	 * Add a new link to the Multigraph.
	 * 
	 * 
	 * @param u Vertex the first Vertex associated to the Edge
	 * @param v Vertex the second Vertex associated to the Edge
	 * @returns true if the addition succeeded; otherwise false
	 */
	public final boolean addLink(final Vertex u, final Vertex v) 
	{

		final Integer uindex, vindex;

		if ((uindex = indexOf(u)) == null || (vindex = indexOf(v)) == null) 
			return false;

		// If there is a link between u and v,
		// we don't add it but we increase his weight.


		final Integer index;

		// A repeated pair only raises the existing edge's weight and returns false, so callers
		// counting with the return value count new links only.
		if ((index = findLinkIndex(u, v)) == null) 
		{
			links.add(new Edge((Vertex) nodes.get(uindex), (Vertex) nodes.get(vindex), 1.0));

			((Vertex) nodes.get(uindex)).addEdge((Vertex) nodes.get(vindex));
			((Vertex) nodes.get(vindex)).addEdge((Vertex) nodes.get(uindex));

			linkIndex.put(u.getId() + "-" + v.getId(), links.size() - 1);

			return true;
		} 
		else ((Edge) links.get(index)).increaseWeight();

		return false;
	}

	/**
	 * Removing from links shifts every later link down one place, so their linkIndex entries are
	 * rewritten from index onward. The removed key uses node 1 then node 2 of the edge, the same
	 * order addLink used when storing it.
	 */
	private void removeLink( final int index) 
	{
		final Edge e = (Edge) links.get(index);
		final Vertex u = e.getNode(1);
		final Vertex v = e.getNode(2);

		u.removeEdge(v);
		v.removeEdge(u);

		linkIndex.remove(u.getId() + "-" + v.getId());

		links.remove(index);

		for (int i = index; i < links.size(); i++) 
		{
			final Vertex a = ((Edge) links.get(i)).getNode(1);
			final Vertex b = ((Edge) links.get(i)).getNode(2);

			linkIndex.put(a.getId() + "-" + b.getId(), i);
		}
	}

	/**
	 * Remove every node with all their links and edges.
	 */
	//@ ensures links != null && links.size() == 0; 
	//@ ensures nodes != null && nodes.size() == 0;
	public final void clear() 
	{
		nodes.clear();
		links.clear();

		nodeIndex.clear();
		linkIndex.clear();

		this.infectedCount = 0;
	}

	/*
	 * Infection Variables :
	 * 
	 * S = sensitive
	 * I = infected
	 * R = recovered
	 */
	//@ ensures infectedCount == 0

	public final void resetStates() 
	{
		this.infectedCount = 0;

		for (int i = 0; i < nodes.size(); i++)
			((Vertex) nodes.get(i)).setLevel(1);
	}

	public final Integer indexOf(final Vertex u) 
	{
		return (Integer) nodeIndex.get(String.valueOf(u.getId()));
	}

	private Integer findLinkIndex(final Vertex u, final Vertex v) 
	{
		final Integer lindex1 = (Integer) linkIndex.get(u.getId() + "-" + v.getId());

		final Integer lindex2 = (Integer) linkIndex.get(v.getId() + "-" + u.getId());

		if (lindex1 == null && lindex2 == null) return null;
		if (lindex1 == null) return lindex2;

		return lindex1;
	}

	/**
	 * 
	 * @returns the number of nodes.
	 */
	//@ ensures return >= 0;
	public final int nodeCount() 
	{
		return nodes.size();
	}

	/**
	 * 
	 * @returns the number of links.
	 */
	//@ ensures return >= 0;
	public final int linkCount() 
	{
		return links.size();
	}

	/**
	 * Calculate and return the density of the Multigraph.
	 * 
	 * The density <i>D</i> of the Multigraph is defined by the number of links 
	 * present in the Multigraph <i>E</i> divided by the possible number of link 
	 * <i>E</i><sub>max</sub>.<br> 
	 * For an undirected Multigraph, the maximum number of links is defined by 
	 * :
	 * <br>
	 * <i>E</i><sub>max</sub> = N(N-1)/2
	 * 
	 * <br>
	 * Then we have :
	 * <br>
	 * <i>D</i> = E / E<sub>max</sub>
	 * 
	 * @returns double density between 0 and 1.
	 */
	//@ ensures return >= 0;
	public final double density() 
	{
		// E.g. N = 4, E = 3: 6 / 12 = 0.5. With fewer than two nodes the divisor is 0, so the
		// double result is NaN or infinite rather than an exception.
		return 2.0 * links.size() / (nodes.size() * (nodes.size() - 1));
	}

	/**
	 * Find and return the lowest degree for any node in the Multigraph.
	 * 
	 * @returns the lowest degree.
	 */
	//@ ensures return >= 0;
	public final double minDegree() 
	{
		// Needs at least one node; get(0) throws on an empty network, and toString calls this.
		int min = ((Vertex) nodes.get(0)).edgeCount();

		for (int i = 1; i < nodes.size(); i++) 
			if (((Vertex) nodes.get(i)).edgeCount() < min) 
				min = ((Vertex) nodes.get(i)).edgeCount();

		return min;
	}

	/**
	 * Return the mean of the degree across all the nodes in the Multigraph.
	 * 
	 * <br>
	 * Degree<sub>mean</sub> = (2*Links)/Nodes
	 * 
	 * @returns double the degree mean.
	 */
	//@ ensures return >= 0;
	public final double meanDegree() 
	{
		// 2E / N, e.g. 3 links over 4 nodes gives 1.5.
		return 2.0 * links.size() / nodes.size();
	}

	/**
	 * Find and return the highest degree for any node in the Multigraph.
	 * 
	 * @returns the highest degree.
	 */
	//@ ensures return >= 0;
	public final double maxDegree() 
	{
		// Needs at least one node, as in minDegree.
		int max = ((Vertex) nodes.get(0)).edgeCount();
		for (int i = 1; i < nodes.size(); i++) 
		{
			if (((Vertex) nodes.get(i)).edgeCount() > max) 
				max = ((Vertex) nodes.get(i)).edgeCount();
		}

		return max;            
	}       

	/**
	 * Gives the average clustering coefficient across all the nodes.
	 * 
	 * Local clustering coefficient is defined as the number of links 
	 * between the neighbours of a node divided by the number of
	 * possible links between them.
	 * 
	 * @returns Double as the average local clustering coefficient of nodes (between 0 and 1).
	 */
	//@ ensures return >= 0;
	public final double meanClusteringCoefficient() 
	{
		double sum = 0;

		for (int i = 0; i < nodes.size(); i++) 
			sum = sum + clusteringCoefficient((Vertex) nodes.get(i));

		return sum / nodes.size();
	}


	/*INFECTION*/

	/**
	 * Infection of K individuals from the Network, chosen
	 * among the hubs, by degree, or randomly.
	 */
	public final void seedInfection() 
	{
		// Mode 2 takes the highest-degree nodes, mode 3 uses infectByDegree, any other value picks
		// nodes at random.
		final int mode = SimulationUi.seedingMode;

		if (mode == 2) 
		{
			final int k = SimulationUi.patientZeroCount;

			// The ranking is built once and cached; later calls reuse it even if degrees have
			// since changed, and only its first k entries, k read at that first call, are ordered.
			if (hubIndices == null) 
			{
				this.hubIndices = new ArrayList();

				for (int i = 0; i < nodes.size(); i++)
					hubIndices.add(i);

				// Partial sort: the first k indices end up on the highest degrees.
				for (int i = 0; i < hubIndices.size() && i < k; i++) 
					for (int j = i + 1; j < hubIndices.size(); j++) 
						if (((Vertex) nodes.get((Integer) hubIndices.get(j))).edgeCount() > 
						((Vertex) nodes.get((Integer) hubIndices.get(i)))
						.edgeCount()) 
						{
							final Integer a = (Integer) hubIndices.get(i);

							hubIndices.set(i, hubIndices.get(j));
							hubIndices.set(j, a);
						}
			}

			for (int i = 0; i < SimulationUi.patientZeroCount; i++) 
			{
				((Vertex) nodes.get((Integer) hubIndices.get(i))).setLevel(2);

				++this.infectedCount;
			}

		} 

		else if (mode == 3) infectByDegree();
		else infectRandomly();


		// The total is compared with patientZeroCount, so seeding expects infectedCount to be 0
		// beforehand, as after resetStates or clear.
		if (this.infectedCount != SimulationUi.patientZeroCount) 
		{
			System.out.println("Erreur lors de l'infection des patients z\u00e9ros !" + this.infectedCount);
			System.exit(0);
		}
	}

	/**
	 * Infect a particular Vertex manually. The user chose the id of the Vertex 
	 * he wants to infect.
	 * 
	 * @returns true if the modification has been performed (otherwise the user inputted a wrong id
	 * or the id of an infected node).
	 */

	public final boolean infectById(final String id) 
	{
		final Integer index;

		// The id must be given in the same decimal string form that addNode stores as key; an
		// infected node is refused, as infectRandomly skips it.
		if ((index = (Integer) nodeIndex.get(id)) != null && ((Vertex) nodes.get(index)).getLevel() != 2) 
		{
			((Vertex) nodes.get(index)).setLevel(2);

			++this.infectedCount;

			return true;
		}

		return false;
	}

	private void infectRandomly() 
	{  
		for (int c = 0; c < SimulationUi.patientZeroCount; c++) 
		{
			Vertex u;

			// Draws until a node not at level 2 turns up, so patientZeroCount must not exceed the
			// number of nodes that are not infected.
			while ((u = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1))).getLevel() == 2)
				;

			u.setLevel(2);

			++this.infectedCount;
		}
	}

	private void infectByDegree() 
	{
		for (int c = 0; c < SimulationUi.patientZeroCount; c++) 
		{
			boolean infect = false;

			while (!infect) 
			{
				final Vertex drawn = (Vertex) nodes.get(RandomInts.between(0, 
						nodes.size() - 1));

				// Index 0 is the starting candidate whatever its level; later neighbours replace
				// it only if sensitive and of higher degree.
				int amax = 0;

				for (int i = 1; i < drawn.getEdges().size(); i++) 
				{
					if (((Vertex) drawn.getEdges().get(i)).edgeCount() > 
					((Vertex) drawn.getEdges().get(amax)).edgeCount() && 
					((Vertex) drawn.getEdges().get(i)).getLevel() == 1) amax = i;
				}

				// If the best neighbour outranks the drawn node but is not sensitive, nothing is
				// infected and another node is drawn. A node without neighbours stands for itself.
				if (drawn.edgeCount() > 0 && ((Vertex) drawn.getEdges().get(amax)).edgeCount() > 
				drawn.edgeCount()) 
				{

					if (((Vertex) drawn.getEdges().get(amax)).getLevel() == 1) 
					{
						infect = true;

						((Vertex) drawn.getEdges().get(amax)).setLevel(2);

						++this.infectedCount;
					}

				} 
				else if (drawn.getLevel() == 1) 
				{
					infect = true;

					drawn.setLevel(2);

					++this.infectedCount;
				}
			}
		}
	}

	/**
	 * 
	 * @return true if there is no infectious people in the network.
	 */
	//@ ensures return == true ==> infectedCount == 0;
	public final boolean noneInfected() 
	{
		if (this.infectedCount == 0) return true;

		else return false;
	}

	/**
	 * Each sensitive node with n infected neighbours becomes infected
	 * with probability 1 - (1 - b)^n.
	 * 
	 * @return the percentage of infected nodes.
	 */
	public final double spreadInfection( final double b) 
	{
		final int p = nodes.size();

		// New infections are collected first and applied after the scan, so a node infected in
		// this step cannot infect others until the next call.
		final ArrayList infected = new ArrayList();

		int infectedNeighbors;

		for (int i = 0; i < p; i++)
			if (((Vertex) nodes.get(i)).getLevel() == 1 &&
					(infectedNeighbors = countInfectedNeighbors((Vertex) nodes.get(i))) > 0) 
			{
				// With b = 0.1 and two infected neighbours: 1 - 0.9^2 = 0.19.
				final double prob = 1 - Math.pow(1 - b, infectedNeighbors);

				if (Math.random() < prob) infected.add(nodes.get(i));
			}

		for (int i = 0; i < infected.size(); i++) 
		{
			((Vertex) infected.get(i)).setLevel(2);
			++this.infectedCount;
		}

		// Percentage of all nodes, e.g. 50 infected among 2000 gives 2.5.
		return (double) this.infectedCount / nodes.size() * 100;
	}

	/**
	 * Each infectious node recovers with probability r.
	 */
	public final void recover( final double r) 
	{
		final int p = nodes.size();

		for (int i = 0; i < p; i++) 
		{
			if (((Vertex) nodes.get(i)).getLevel() != 2) continue;

			if (Math.random() < r) 
			{
				((Vertex) nodes.get(i)).setLevel(3);

				--this.infectedCount;
			}
		}
	}

	/**
	 * Entry d is the fraction of nodes with degree d; degrees {0,1,1,3} give [0.25, 0.5, 0.0,
	 * 0.25]. An empty network gives an empty list.
	 */
	public final ArrayList degreeDistribution() 
	{
		final ArrayList remaining = new ArrayList();

		for (int i = 0; i < nodes.size(); i++)
			remaining.add(nodes.get(i));

		final ArrayList distribution = new ArrayList();

		int degree = 0;

		while (remaining.size() != 0) 
		{
			distribution.add(0.0);

			for (int i = 0; i < remaining.size(); i++) 
				if (((Vertex) remaining.get(i)).edgeCount() == degree) 
				{
					distribution.set(distribution.size() - 1, (Double) distribution
							.get(distribution.size() - 1) + 1.0);

					remaining.remove(i);

					// Steps back after the removal so the element shifted into position i is not
					// skipped.
					i--;
				}


			degree++;
		}

		for (int i = 0; i < distribution.size(); i++)
			distribution.set(i, (Double) distribution.get(i) / nodes.size());


		return distribution;
	}

	/**
	 * 0. Random links
	 * 1. Link to a second neighbour sharing a neighbour
	 * 2. Link to a node not linked to any neighbour
	 * 3. Link towards higher degree nodes
	 * 4. Random add or removal (flip)
	 * 5. Closure and isolation
	 * 6. Random, second neighbour links and removals
	 * 7. Connecting
	 * 8. Overlap (move a node and relink it by distance)
	 */

	public final void runStrategy(final int strategy, final int k) 
	{
		if (strategy == 0) 
			addRandomLinks(k);

		else 

			if (strategy == 1) 
			{
				for (int i = 0; i < k;) 
				{
					Vertex a;

					a = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

					final ArrayList neighbors = secondNeighbors(a);

					for (int e = 0; e < neighbors.size(); e++) 
					{
						final Vertex v = (Vertex) neighbors.get(e);

						final ArrayList edges = v.getEdges();

						boolean b = false;

						for (int c = 0; c < edges.size(); c++)
							if (this.isLinked(a,
									(Vertex) edges.get(c))) 
							{
								b = true;

								break;
							}



						if (b == false) 
						{
							neighbors.remove(e);

							e--;
						}
					}

					// The loop ends only after k new links, so retries continue while addLink
					// returns false.
					if (neighbors.size() > 0) 
						if (addLink(a, (Vertex)neighbors.get(RandomInts.between(0, neighbors.size() - 1)))) 
							i++;
				}
			}

			else 
				if (strategy == 2) 
				{
					for (int i = 0; i < k;) 
					{
						final Vertex v = (Vertex) nodes.get(RandomInts.between(0, 
								nodes.size() - 1));

						Vertex a = v;

						while (a.equals(v)) 
							a = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));


						final ArrayList neighbors = v.getEdges();

						boolean connected = false;

						for (int e = 0; e < neighbors.size(); e++) 
							if (this.isLinked((Vertex) neighbors.get(e), a)) 
							{
								connected = true;

								break;
							}



						// Links v and a only if no neighbour of v is linked to a, i.e. they share
						// no neighbour.
						if (connected == false && addLink(v, a)) 
							i++;
					}

				}

				else if (strategy == 3) 
				{
					for (int i = 0; i < k;) 
					{
						final Vertex v = (Vertex) nodes.get(RandomInts.between(0, 
								nodes.size() - 1));

						Vertex a = v;

						while (a.equals(v)) 
							a = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));


						// Twenty random draws; each draw other than v with a higher degree than
						// the current a replaces it.
						for (int c = 0; c < 20; c++) 
						{
							final int u = RandomInts.between(0,
									nodes.size() - 1);

							if (!((Vertex) nodes.get(u)).equals(v) && ((Vertex) nodes.get(u)).edgeCount() > 
							a.edgeCount()) 
								a = (Vertex) nodes.get(u);

						}

						if (addLink(v, a)) i++;
					}

				}

				else 
					if (strategy == 4) 
					{
						for (int t = 0; t < k; t++) 
						{
							final boolean remove = RandomInts.between(1, 100) > 50;

							// When there are no links, a removal turns into adding one random
							// link.
							if (remove && links.size() != 0) removeLink(RandomInts.between(0, links.size() - 1));
							else addRandomLinks(1);

						}

					}

					else 
						if (strategy == 5) 
						{
							for (int i = 0; i < k; i++) 
							{
								Vertex v = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

								// Nodes with fewer than two links get a random link; otherwise two
								// distinct neighbours may be joined, which needs at least two
								// neighbours.
								if (v.edgeCount() < 2) 
								{
									Vertex u = v;

									while (v.equals(u))
										u = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

									addLink(v, u);

								} 
								else if (Math.random() <= SimulationUi.closureProbability) 
								{
									final ArrayList neighbors = v.getEdges();

									final int a = RandomInts.between(0,
											neighbors.size() - 1);

									int b = a;

									while (b == a) 
										b = RandomInts.between(0, neighbors.size() - 1);

									addLink((Vertex) neighbors.get(a), (Vertex) neighbors.get(b));
								}
								// Independent of the step above, and applied to a newly drawn
								// node, which loses every link.
								if (Math.random() < SimulationUi.isolationProbability) 
								{
									v = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

									// removeLink calls v.removeEdge for each neighbour, so the
									// loop walks the list from copyEdges rather than v.getEdges().
									final ArrayList neighbors = v.copyEdges();

									for (int j = 0; j < neighbors.size(); j++) 
										removeLink(findLinkIndex(v, (Vertex) neighbors.get(j)));

								}
							}
						} 

						else 
							if (strategy == 6) 
							{
								final double a = SimulationUi.randomLinkProbability, b = SimulationUi.secondNeighborLinkProbability, c = SimulationUi.linkRemovalProbability;


								for (int i = 0; i < k; i++) 
								{
									final Vertex v = (Vertex) nodes.get(RandomInts.between(0, 
											nodes.size() - 1));

									if (Math.random() < a) 
									{
										Vertex u = v;

										while (v.equals(u))
											u = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

										addLink(v, u);
									}

									if (Math.random() < b) 
									{
										final ArrayList neighbors = secondNeighbors(v);

										if (neighbors.size() != 0) 
											addLink(v, (Vertex) neighbors.get(RandomInts.between(0, neighbors.size() - 1)));

									}


									if (Math.random() < c && links.size() > 0) 
									{

										removeLink(RandomInts.between(0, links.size() - 1));
									}
								}
							} 

							else if (strategy == 7) 
							{
								for (int i = 0; i < k; i++) 
								{
									Vertex v = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

									final ArrayList neighbors = secondNeighbors(v);


									if (neighbors.size() != 0) 
									{
										final Vertex u = (Vertex) neighbors.get(RandomInts.between(0,
												neighbors.size() - 1));


										// After addLink the pair is linked whether it was new or
										// not, so findLinkIndex cannot return null and the weight
										// is raised once more.
										if (Math.random() < 0.001) 
										{
											addLink(v, u);

											((Edge) links.get(findLinkIndex(v, u))).increaseWeight();
										}

									}


									final double a = 0.0087;

									final double b = 0.001;

									if (Math.random() < a) 
									{
										Vertex u = v;

										while (v.equals(u))
											u = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

										addLink(v, u);
									}


									if (Math.random() < b) 
									{

										// A fresh node is drawn here; v from the steps above is
										// not the one isolated.
										v = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

										final ArrayList edges = v.copyEdges();

										for (int j = 0; j < edges.size(); j++) 
											removeLink(findLinkIndex(v, (Vertex) edges.get(j)));

									}


								}


							} 

							else if (strategy == 8) 
							{
								for (int i = 0; i < k; i++) 
								{
									final Vertex v = (Vertex) nodes.get(RandomInts.between(0, nodes.size() - 1));

									final ArrayList neighbors = v.copyEdges();

									for (int j = 0; j < neighbors.size(); j++) 
										removeLink(findLinkIndex(v, (Vertex) neighbors.get(j)));

									// The move stays within positionRange*moveRatio of the old
									// position, clamped to [0, positionRange]. E.g. range 100,
									// ratio 0.1, position 5: t1 = -5 becomes 0, t2 = 15, new
									// position in [0, 15).
									double t1 = (Double) v.getData(0) -
									SimulationUi.positionRange * SimulationUi.moveRatio;

									double t2 = (Double) v.getData(0) +
									SimulationUi.positionRange * SimulationUi.moveRatio;


									if (t1 < 0) t1 = 0;
									if (t2 > SimulationUi.positionRange) t2 = SimulationUi.positionRange;

									v.setData(0, t1 + Math.random() * (t2 - t1));

									for (int j = 0; j < nodes.size(); j++) 
									{
										if (!((Vertex) nodes.get(j)).equals(v)) 
										{
											// Same kernel as generateRandom, with distanceScale as
											// h and distanceExponent as g.
											final double prob = 
												1 / (1 + Math.pow((Math.abs((Double) v.getData(0)
														- (Double) ((Vertex) nodes.get(j)).getData(0))) / SimulationUi.distanceScale, 
														SimulationUi.distanceExponent));


											if (Math.random() < prob)
												addLink(v, (Vertex) nodes.get(j));
										}
									}
								}

							} 

							else 
							{
								System.out.println("Erreur: Stratégie inconnue !");

								System.exit(0);
							}
	}

	private void addRandomLinks(final int k) 
	{
		for (int i = 0; i < k;) 
		{
			Vertex a;

			final int rand = RandomInts.between(0, nodes.size() - 1);

			a = (Vertex) nodes.get(rand);

			Vertex b = a;

			// Draws again until b differs from a, so the network needs at least two nodes.
			while (a.equals(b)) 
				b = (Vertex) nodes.get(RandomInts.between(0, 
						nodes.size() - 1));


			if (addLink(a, b))
				i++;
		}
	}
}
