/*
 * settings resets the shared static SimulationUi fields before each test. delayMs 0 keeps runs
 * from waiting between steps, and maxTime 120 fixes how long each result curve is. assertCurve
 * checks for one percentage per time step, each within 0 to 100. assertDistribution checks that
 * the degree shares sum to 1. Tests that call programs writing fixed file names create their input
 * in the working directory and delete both files in finally blocks.
 */
package experiments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.graph.ContactNetwork;
import app.graph.Vertex;
import programme.SimulationUi;

/**
 * The experiment programs' jobs at small sizes, through the model as each program joins it.
 */
class ExperimentProgramsTest
{
    @BeforeEach
    void settings()
    {
        SimulationUi.delayMs = 0;
        SimulationUi.maxTime = 120;
        SimulationUi.patientZeroCount = 1;
        SimulationUi.seedingMode = 1;
    }

    static void assertCurve(double[] curve)
    {
        assertEquals(SimulationUi.maxTime, curve.length);
        for (double percent : curve) assertTrue(percent >= 0 && percent <= 100, "" + percent);
    }

    static void assertDistribution(ArrayList distribution)
    {
        double sum = 0;
        for (Object d : distribution) sum += (Double) d;
        assertEquals(1.0, sum, 1e-9);
    }

    /** belsaZo.EnregistrerEnDl, and solroRix.TestOrange on its own file. */
    @Test
    void enregistrerEnDlWritesTheLoadedEdgesByIdAndPrintsTheStatistics() throws Exception
    {
        Path input = Path.of("network.dat"), output = Path.of("testTest.dl");
        // Pair 10-20 appears twice, 20-30 has weight 0 and 30-10 has weight -2. The expected
        // output drops 30-10 but keeps all three nodes, and its weights count a pair's lines
        // rather than copying the file's weights.
        Files.writeString(input, "10\t20\t3\n20\t30\t0\n30\t10\t-2\n10\t20\t1\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured to check the printed statistics and is restored in finally.
        System.setOut(new PrintStream(printed));
        try
        {
            belsaZo.EnregistrerEnDl.main(new String[0]);
            assertEquals(List.of("DL n = 3", "format = edgelist1", "labels embedded:", "data:",
                    "10\t20\t2.0", "20\t30\t1.0"), Files.readAllLines(output));
            assertTrue(printed.toString().contains("Nb. Noeud :\t3\nNb. Liaison :\t2\n"), printed.toString());
        }
        finally
        {
            System.setOut(out);
            Files.deleteIfExists(input);
            Files.deleteIfExists(output);
        }
    }

    @Test
    void belsaZoTestTurnsTheTurtleExportIntoAnEdgeList() throws Exception
    {
        Path input = Path.of("ressource/reseau.txt"), output = Path.of("ressource/TOTO.dl");
        // Three entries separated by $ are expected back as three tab-separated lines of two ids
        // and a weight.
        Files.writeString(input, "(turtle 1*2* \"5\")$(turtle 2*3* \"7\")$(turtle 3*1* \"12\")\n");
        try
        {
            belsaZo.Test.main(new String[0]);
            assertEquals(List.of("1\t2\t5", "2\t3\t7", "3\t1\t12"), Files.readAllLines(output));

            SimulationUi ui = new SimulationUi();
            // Only weights strictly above 6 are kept: 7 and 12, but not 5.
            assertTrue(ui.loadNetwork(output.toString(), 6));
            assertEquals(2, ui.getModel().linkCount());
        }
        finally
        {
            Files.deleteIfExists(input);
            Files.deleteIfExists(output);
        }
    }

    /** solroRix.Diffusion (patients zero by degree) and alphaVSnbclible (hubs) on a loaded network. */
    @Test
    void callNetworkRunsAverageDiffusionCurvesOnOneLoadedNetwork(@TempDir Path dir) throws Exception
    {
        StringBuilder ring = new StringBuilder();
        // A ring of 40 nodes, each linked to the next with weight 2, so threshold 1.0 keeps all 40
        // links.
        for (int i = 0; i < 40; i++) ring.append(i).append('\t').append((i + 1) % 40).append("\t2\n");
        Path file = dir.resolve("callNetwork.txt");
        Files.writeString(file, ring);

        SimulationUi.strategyIndex = 0;
        // No new links, so the network stays at 40 links through every run, as checked after each
        // mode.
        SimulationUi.newLinks = 0;
        SimulationUi.transmissionProb = 0.2;
        SimulationUi.recoverProb = 0.2;
        SimulationUi model = new SimulationUi();
        assertTrue(model.loadNetwork(file.toString(), 1.0));
        ContactNetwork network = model.getModel();

        // Mode 3 seeds by degree, mode 2 seeds the hubs.
        for (int mode : new int[] {3, 2})
        {
            SimulationUi.seedingMode = mode;
            SimulationUi.patientZeroCount = 10;
            double[] mean = new double[SimulationUi.maxTime];
            for (int run = 0; run < 5; run++)
            {
                // Without a reset, nodes recovered in the previous run would stay at level 3.
                network.resetStates();
                double[] res = model.runSimulation();
                assertCurve(res);
                // 10 of 40 seeded is 25%, the least the first value can show.
                assertTrue(res[0] >= 25, "10 of 40 seeded, then spread: " + res[0]);
                // Each run adds a fifth of its value, so after five runs mean holds the average
                // curve.
                for (int k = 0; k < res.length; k++) mean[k] += res[k] / 5;
            }
            assertCurve(mean);
            assertEquals(40, network.linkCount());
        }
    }

    /** ixvaRex.ProgForMVS (strategy 6) and belbeBex.ProgFromScratch, 2 and 3 (strategy 5). */
    @Test
    void strategiesGrowBareNodesThenASimulationRunsOnThem()
    {
        SimulationUi.randomLinkProbability = 0.5;
        SimulationUi.secondNeighborLinkProbability = 0.5;
        SimulationUi.linkRemovalProbability = 0.0105;
        SimulationUi.closureProbability = 1.0;
        SimulationUi.isolationProbability = 0.001;
        SimulationUi.transmissionProb = 0.3;
        SimulationUi.recoverProb = 0.05;
        SimulationUi.newLinks = 20;
        SimulationUi model = new SimulationUi();

        for (int strategy : new int[] {6, 5})
        {
            SimulationUi.strategyIndex = strategy;
            ContactNetwork network = new ContactNetwork();
            // 100 nodes with no links; each strategy has to build the network from nothing.
            for (int i = 0; i < 100; i++) network.addNode(new Vertex(i));
            model.setModel(network);
            for (int w = 0; w < 10; w++)
                model.getModel().runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
            assertTrue(network.linkCount() > 50, "strategy " + strategy + ": " + network.linkCount());
            assertCurve(model.runSimulation());
        }
    }

    /**
     * Strategy 8 on generateRandom networks: solnoTia.feature_qVSalpha (degree distribution) and
     * feature_qVSmu (clustering coefficient) follow its rounds; solnoTia.Test, alphaVSB,
     * alphaVShmax, alphaVSmu and alphaVSpeed run simulations with it.
     */
    @Test
    void overlapRoundsAndSimulationsRunOnRandomSpatialNetworks()
    {
        SimulationUi.strategyIndex = 8;
        SimulationUi.transmissionProb = 0.3;
        SimulationUi.recoverProb = 0.1;
        SimulationUi.positionRange = 100;
        SimulationUi.distanceScale = 0.002;
        SimulationUi.distanceExponent = 0.42;
        SimulationUi.moveRatio = 0.5;
        // One new link per strategy round; the simulation runs below use 10.
        SimulationUi.newLinks = 1;

        ContactNetwork network = ContactNetwork.generateRandom(200, SimulationUi.positionRange,
                SimulationUi.distanceExponent, SimulationUi.distanceScale);
        for (int round = 0; round < 100; round++)
        {
            network.runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
            double cc = network.meanClusteringCoefficient();
            // The mean clustering coefficient is checked after every round.
            assertTrue(cc >= 0 && cc <= 1);
        }
        assertDistribution(network.degreeDistribution());

        SimulationUi.newLinks = 10;
        SimulationUi model = new SimulationUi();
        model.setModel(network);
        for (int run = 0; run < 3; run++)
        {
            network.resetStates();
            assertCurve(model.runSimulation());
        }
        for (Object v : network.getNodes())
        {
            // Data slot 0 holds the node's position, which must stay within 0 to positionRange
            // after the moves.
            double position = (Double) ((Vertex) v).getData(0);
            assertTrue(position >= 0 && position <= SimulationUi.positionRange);
        }
    }

    /** belbeBex.Test_DEB: statistics while strategy 5 grows initNodes' 2000 nodes. */
    @Test
    void debStatisticsAreSampledWhileTheNetworkGrows()
    {
        SimulationUi.strategyIndex = 5;
        SimulationUi.newLinks = 70;
        SimulationUi.closureProbability = 1.0;
        SimulationUi.isolationProbability = 0.001;
        SimulationUi simulation = new SimulationUi();
        // 2000 nodes with no links; strategy 5 then grows links among them.
        simulation.getModel().initNodes(2000);
        ContactNetwork model = simulation.getModel();

        int links = 0;
        for (int l = 0; l <= 20; l++)
        {
            // Samples at rounds 0, 10 and 20, each before that round's strategy call, so round 0
            // sees the bare network.
            if (l % 10 == 0)
            {
                // The link count never falls between samples.
                assertTrue(model.linkCount() >= links);
                links = model.linkCount();
                // Density is links over 2000·1999/2 pairs: 1000 links give 2000 / 3998000, about
                // 0.0005.
                assertEquals(2.0 * links / (2000 * 1999), model.density(), 1e-12);
                assertTrue(model.minDegree() <= model.meanDegree() && model.meanDegree() <= model.maxDegree());
                assertTrue(model.meanClusteringCoefficient() >= 0 && model.meanClusteringCoefficient() <= 1);
                assertDistribution(model.degreeDistribution());
            }
            model.runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
        }
        assertEquals(2000, model.nodeCount());
        assertTrue(links > 0);
    }
}
