/*
 * Tests ContactNetwork through its public methods: building nodes and links, degree and clustering
 * statistics, seeding, spread and recovery of the infection, the numbered link strategies, and the
 * edge-list export. The network helper builds small networks from numbered nodes and id pairs. The
 * node helper returns the stored Vertex, because a new Vertex is only equal to a stored one, not
 * the same object. Several tests set static SimulationUi fields that the network reads, and these
 * keep their values from one test to the next. assertConsistent reads the private nodeIndex and
 * linkIndex tables by reflection and checks them against the node and link lists.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import programme.SimulationUi;

class ContactNetworkTest
{
    /** Nodes 1 to n, linked by the given id pairs. */
    static ContactNetwork network(int n, int... pairs)
    {
        ContactNetwork net = new ContactNetwork();
        for (int i = 1; i <= n; i++) net.addNode(new Vertex(i));
        // Links are added only after every node exists, since addLink returns false and adds
        // nothing when an end is unknown.
        for (int i = 0; i < pairs.length; i += 2) net.addLink(new Vertex(pairs[i]), new Vertex(pairs[i + 1]));
        return net;
    }

    static Vertex node(ContactNetwork net, int id)
    {
        // indexOf finds the position by equality of id, so the returned object is the network's
        // own instance, and level changes made on it show in the network.
        return (Vertex) net.getNodes().get(net.indexOf(new Vertex(id)));
    }

    /** Triangle 1-2-3 with 4 hanging on 1. */
    static ContactNetwork triangleAndTail()
    {
        // The pairs 1-2, 2-3, 3-1 and 1-4 give nodes 1 to 4 the degrees 3, 2, 2 and 1.
        return network(4, 1, 2, 2, 3, 3, 1, 1, 4);
    }

    @Test
    void addLinkAddsNewPairsRaisesTheWeightOfRepeatedOnesAndRefusesUnknownNodes()
    {
        ContactNetwork net = network(3);

        assertTrue(net.addLink(new Vertex(1), new Vertex(2)));
        // A repeated pair with its ends swapped returns false and adds no link; it raises the
        // existing link's weight to 2.0 instead.
        assertFalse(net.addLink(new Vertex(2), new Vertex(1)));
        // Node 9 was never added, so the call fails without creating it, and the node count stays
        // at 3.
        assertFalse(net.addLink(new Vertex(1), new Vertex(9)));

        assertEquals(1, net.linkCount());
        assertEquals(2.0, ((Edge) net.getLinks().get(0)).getWeight());
        // The repeated pair counted no second edge at either end.
        assertEquals(1, node(net, 1).edgeCount());
        assertEquals(1, node(net, 2).edgeCount());
        assertEquals(0, node(net, 3).edgeCount());
        assertEquals(3, net.nodeCount());

        // Equal edges, ends swapped, and equal nodes hash alike.
        assertEquals(1, new HashSet<>(List.of(new Edge(new Vertex(1), new Vertex(2), 1), new Edge(new Vertex(2), new Vertex(1), 1))).size());
        // Vertices are equal, and hash alike, by id alone.
        assertEquals(1, new HashSet<>(List.of(new Vertex(1), new Vertex(1))).size());

        net = new ContactNetwork();
        // initNodes fills an empty network with the given number of nodes.
        net.initNodes(5);
        assertEquals(5, net.nodeCount());
    }

    @Test
    void statisticsOfATriangleWithATail()
    {
        ContactNetwork net = triangleAndTail();

        // Four links out of 4·3/2 = 6 possible pairs.
        assertEquals(4.0 / 6, net.density(), 1e-9);
        assertEquals(1.0, net.minDegree());
        // (3 + 2 + 2 + 1) / 4 = 2.
        assertEquals(2.0, net.meanDegree());
        assertEquals(3.0, net.maxDegree());
        // Node 1: one link among its three neighbours, nodes 2 and 3: 1, node 4: 0.
        assertEquals((1.0 / 3 + 1 + 1 + 0) / 4, net.meanClusteringCoefficient(), 1e-9);
        // Entry d is the share of nodes with degree d, from 0 up to the maximum: none of 0, one of
        // 1, two of 2 and one of 3, out of four nodes.
        assertEquals(List.of(0.0, 0.25, 0.5, 0.25), net.degreeDistribution());

        net.addNode(new Vertex(5));
        // Isolated node 5 adds a degree-0 entry, and every share is now out of five nodes: 1/5,
        // 1/5, 2/5, 1/5.
        assertEquals(List.of(0.2, 0.2, 0.4, 0.2), net.degreeDistribution());
        assertTrue(net.toString().contains("Nb. Noeud :\t5\n"));
    }

    @Test
    void seedInfectionInfectsPatientZeroCountNodesInEachMode()
    {
        // seedInfection reads patientZeroCount and seedingMode from these static fields; the last
        // block puts the count back to 1.
        SimulationUi.patientZeroCount = 2;

        // Hubs: the two nodes of highest degree.
        SimulationUi.seedingMode = 2;
        // Degrees are 4 for node 1, 3 for node 2, 2 for nodes 3, 4 and 5, and 1 for node 6, so the
        // two hubs are nodes 1 and 2; level 2 is the infected state.
        ContactNetwork net = network(6, 1, 2, 1, 3, 1, 4, 1, 5, 2, 3, 2, 4, 5, 6);
        net.seedInfection();
        assertEquals(2, node(net, 1).getLevel());
        assertEquals(2, node(net, 2).getLevel());
        assertEquals(2, infected(net));

        // By degree: a star's leaves lead to its centre, which is infected once.
        SimulationUi.seedingMode = 3;
        SimulationUi.patientZeroCount = 1;
        // Whichever node is drawn, every leaf's only neighbour is node 1, so the count of infected
        // nodes stays at one.
        net = network(5, 1, 2, 1, 3, 1, 4, 1, 5);
        net.seedInfection();
        assertEquals(2, node(net, 1).getLevel());
        assertEquals(1, infected(net));

        // By degree, a drawn node without links is infected itself.
        net = network(2);
        net.seedInfection();
        assertEquals(1, infected(net));

        // Random: distinct nodes, however small the network.
        SimulationUi.seedingMode = 1;
        SimulationUi.patientZeroCount = 3;
        // Asking for as many patients zero as there are nodes infects all three, so no node is
        // counted twice.
        net = network(3);
        net.seedInfection();
        assertEquals(3, infected(net));
        assertFalse(net.noneInfected());

        SimulationUi.patientZeroCount = 1;
    }

    static int infected(ContactNetwork net)
    {
        int n = 0;
        for (Object v : net.getNodes()) if (((Vertex) v).getLevel() == 2) n++;
        return n;
    }

    @Test
    void spreadReachesOnlyNeighboursOfNodesInfectedBeforeTheStepAndRecoverEndsTheEpidemic()
    {
        ContactNetwork net = network(4, 1, 2, 2, 3, 3, 4);
        // infectById takes the id as text and returns false both for an unknown id and for a node
        // that is already infected.
        assertTrue(net.infectById("1"));
        assertFalse(net.infectById("9"));
        assertFalse(net.infectById("1"));

        // With probability 0, nothing spreads, and the result is the infected share in percent: 1
        // of 4 nodes.
        assertEquals(25.0, net.spreadInfection(0.0));
        // Node 2 catches it from node 1, giving 2 of 4 nodes. Node 3 does not catch it from node 2
        // in the same step, so only nodes infected before the step transmit.
        assertEquals(50.0, net.spreadInfection(1.0));
        assertEquals(2, node(net, 2).getLevel());
        assertEquals(1, node(net, 3).getLevel());

        // With probability 0, both infected nodes stay at level 2.
        net.recover(0.0);
        assertEquals(2, infected(net));
        // With probability 1, every infected node moves to level 3.
        net.recover(1.0);
        assertEquals(3, node(net, 1).getLevel());
        assertEquals(3, node(net, 2).getLevel());
        assertTrue(net.noneInfected());
        // Recovered nodes neither spread nor catch the infection.
        assertEquals(0.0, net.spreadInfection(1.0));

        // resetStates returns every node, recovered ones included, to level 1.
        net.resetStates();
        assertEquals(0, infected(net));
        assertEquals(1, node(net, 1).getLevel());
    }

    @ParameterizedTest
    @ValueSource(ints = {0, 1, 2, 3, 4, 5, 6, 7, 8})
    void everyStrategyKeepsNodesLinksAndIndexesConsistent(int strategy) throws Exception
    {
        // These static fields keep whatever earlier tests left in them, so every strategy
        // parameter is set before the network is built.
        SimulationUi.closureProbability = 1.0;
        SimulationUi.isolationProbability = 0.3;
        SimulationUi.randomLinkProbability = 0.5;
        SimulationUi.secondNeighborLinkProbability = 0.5;
        SimulationUi.linkRemovalProbability = 0.5;
        SimulationUi.positionRange = 100;
        SimulationUi.moveRatio = 0.5;
        SimulationUi.distanceScale = 5;
        SimulationUi.distanceExponent = 2;

        // 40 nodes. The other arguments come in the order that the experiment tests fill from
        // positionRange, distanceExponent and distanceScale.
        ContactNetwork net = ContactNetwork.generateRandom(40, 100, 2, 5);
        int before = net.linkCount();
        // Ten rounds, each asking the strategy for 5 new links.
        for (int round = 0; round < 10; round++) net.runStrategy(strategy, 5);

        // Strategies 0 to 3 must add exactly the requested links each round: 10 × 5 = 50. The
        // other strategies may also remove links, so for them only node count and consistency are
        // checked.
        if (strategy <= 3) assertEquals(before + 50, net.linkCount());
        assertEquals(40, net.nodeCount());
        assertConsistent(net);
    }

    static void assertConsistent(ContactNetwork net) throws Exception
    {
        Hashtable nodeIndex = (Hashtable) field(net, "nodeIndex");
        Hashtable linkIndex = (Hashtable) field(net, "linkIndex");
        ArrayList nodes = net.getNodes();
        ArrayList links = net.getLinks();

        assertEquals(nodes.size(), nodeIndex.size());
        // nodeIndex must map each node to its current position in the node list.
        for (int i = 0; i < nodes.size(); i++) assertEquals(i, net.indexOf((Vertex) nodes.get(i)));

        assertEquals(links.size(), linkIndex.size());
        int degrees = 0;
        for (Object v : nodes) degrees += ((Vertex) v).edgeCount();
        // Each link counts once at each end, so the degrees sum to twice the number of links.
        assertEquals(2 * links.size(), degrees);

        Set<String> pairs = new HashSet<>();
        for (int i = 0; i < links.size(); i++)
        {
            Vertex u = ((Edge) links.get(i)).getNode(1), v = ((Edge) links.get(i)).getNode(2);
            assertFalse(u.equals(v));
            // No link is a self loop, and no pair of ids appears twice in either order.
            assertTrue(pairs.add(Math.min(u.getId(), v.getId()) + "-" + Math.max(u.getId(), v.getId())));
            // linkIndex is keyed by the two ids in their stored order and gives the link's
            // position in the list.
            assertEquals(i, linkIndex.get(u.getId() + "-" + v.getId()));
            // Each end lists the other among its neighbours.
            assertTrue(u.getEdges().contains(v) && v.getEdges().contains(u));
            // Link ends must be the network's own vertex instances, not equal copies.
            assertTrue(u == nodes.get(net.indexOf(u)) && v == nodes.get(net.indexOf(v)));
        }
    }

    static Object field(ContactNetwork net, String name) throws Exception
    {
        // The index tables are private, so they are read by reflection.
        Field f = ContactNetwork.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(net);
    }

    @Test
    void saveEdgeListWritesTheDlHeaderThenOneLineALinkByNodeIds(@TempDir Path dir) throws Exception
    {
        ContactNetwork net = network(3);
        net.addNode(new Vertex(7));
        net.addLink(new Vertex(7), new Vertex(2));
        // The repeated 7-2 pair raises that link's weight to 2.0, and its stored order stays 7
        // then 2.
        net.addLink(new Vertex(2), new Vertex(7));
        net.addLink(new Vertex(1), new Vertex(3));

        Path file = dir.resolve("net.dl");
        net.saveEdgeList(file.toString());

        // A header with the node count, then one line per link in list order: first id, second id,
        // weight.
        assertEquals(List.of("DL n = 4", "format = edgelist1", "labels embedded:", "data:",
                "7\t2\t2.0", "1\t3\t1.0"), Files.readAllLines(file));
    }
}
