package programme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import app.graph.ContactNetwork;
import app.graph.Vertex;
import app.graph2.GraphPanel;

/**
 * Builds the window parts and holds the simulation settings as static fields, which
 * ControlListener and SimulationThread read. Only the contact network belongs to the instance.
 */
public final class SimulationUi
{
  /* Combobox des Reseaux fourni*/
  private static String[] networkNames =
  {"Test", "Amities", "Hopital, Lyon", "Collaboration"};

  /**
   * Index-aligned with networkNames, because the selected combo index picks the file.
   */
  public static final String[] datasetPaths =
  {"ressource/dataset/DS0/test.txt", "ressource/dataset/DS2/scaleFree.txt",
   "ressource/dataset/DS7/hopital.txt", "ressource/dataset/DS8/2015network.csv"};
  
  /* PAn paramtrage: stategie de creation de lien*/
  private static String[] linkStrategies = {"Random (add only)",
                                             "Triadic Closure",
                                             "Global Connection",
                                             "Preferential Attachment",
                                             "Random2 (add and delete)",
                                             "DEB",
                                             "MVS", "KOSKK"};

  /* couleurs */
  public static final Color blackColor = Color.BLACK;
  public static final Color greenColor = Color.GREEN;
  public static final Color redColor = Color.RED;
  public static final Color whiteColor = Color.WHITE;

  /* vitesse */
  private static int sliderMin = 0;
  /**
   * Bounds the slider and the delay: delay = |position - 2000|.
   */
  private static int sliderMax = 2000;
  /**
   * SimulationThread reads this before each step, so moving the slider takes effect on the next
   * step.
   */
  public static int delayMs = 1800;

  /* Max time of execution */
  public static int maxTime = 120;
  public static int startTime = 0;

  /* parametres a modifier*/
  public static double transmissionProb = 0.20;
  /**
   * Update keeps both probabilities within 0 to 1.
   */
  public static double recoverProb = 0.10;
  
  /*Parametre other model :) TEST*/
  public static int otherModelParameter = 1;
  public static int otherModelOption= 1;
  
  /* stratégie d'évolution du réseau */
  public static int strategyIndex = 5;
  /**
   * Update keeps this within 0 to 200. It is passed to runStrategy at every step.
   */
  public static int newLinks = 0;
  /* parametre deb et mvs*/ 
  public static double pushForce = 1;//force poussin (DEb), mouvement aleatoire(MVS),pas d'utilisation(KOSKK)
  public static double randomForce= 0.01;//force aleatoire poussin (DEb), communication avec voisins(mvs), communication avec voisins(koskk: <1)
  public static double supportLevel= 0.000071;//Support (DEb), differentiation des agents (mvs), pas d'utilisation (koskk) 
  public static double transmissionRate= 0.0062;// Transmission(DEb), decision de contagion(MVS), contact avec les voisins informé(KOSKK)
  public static double reputationRate= 0.001;//Reputation(DEb), rejeton moyen si conta(mvs), contact avec les voisins aleatoirement(koskk)
  public static int maxNewArcs= 1000;//limite du nombre d'arcs à ajouter a chaque temps (DEb), pas d'utilisation (mvs,koskk)
  public static double thrustForce= 1.0;// force de poussée (DEb) vise(pour MVS) TEST (koskk)
  
  public static double neighbourInteraction= 1.0;// interaction avec les voisins (MVS)
  public static double neighbourRandomMove= 1.0;// mouvement aleatoire avec voisins(mvs)

  /* patients zero */
  public static int patientZeroCount = 1;// nombre de noeuds infectes au depart
  public static int seedingMode = 1;// 2: les hubs, 3: par degre, autre: aleatoire

  /* strategie 5 (DEB) */
  public static double closureProbability = 1.0;// lien entre deux voisins
  public static double isolationProbability = 0.001;// un noeud perd tous ses liens

  /* strategie 6 (MVS) */
  public static double randomLinkProbability = 0.5;// lien aleatoire
  public static double secondNeighborLinkProbability = 0.5;// lien vers un voisin de voisin
  public static double linkRemovalProbability = 0.0105;// suppression d'un lien

  /* strategie 8 (chevauchement) */
  public static int positionRange = 1000;// positions dans [0, positionRange]
  public static double moveRatio = 0.5;// deplacement maximal, en part de positionRange
  public static double distanceScale = 0.002;// h du noyau de distance
  public static double distanceExponent = 0.5;// g du noyau de distance



  /* Modele de la simulation */
  private ContactNetwork model = new ContactNetwork();

  /* Accés reseau de la sumimalation*/
  public final ContactNetwork getModel()
  {
    return model;
  }

  public final void setModel(ContactNetwork network)
  {
    // loadNetwork refills the current model in place; the graph panel received the model when the
    // tabbed pane was built.
    model = network;
  }
  
  /**
   * La JSlider va de 0 à sliderMax; le delai est la distance a sliderMax
   */
  public static int speedToSliderValue(int val)
  {// recuperer la valeur réele 
    // The mapping is its own inverse, so it also turns a delay into a slider position: 1800 ms
    // gives position 200, and position 2000 gives 0 ms.
    return Math.abs(val - sliderMax);
  }

  public static JMenuBar createMenuBar()
  {
    // creation de la bare du menu
    JMenuBar menuBar = new JMenuBar();

    // menu fichier
    menuBar.add(new JMenu("File"));

    // menu Edition
    menuBar.add(new JMenu("Edit"));

    // menu Vue
    menuBar.add(new JMenu("View"));

    // menu Options
    menuBar.add(new JMenu("Options"));

    // menu Aide
    menuBar.add(new JMenu("Help"));

    return menuBar;
  }

  public static JToolBar createToolBar()
  {
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
   
    // A null entry becomes a separator. Every other name is both the tooltip and the icon file
    // ressource/image/icone/<name>.png.
    String[] tooltips = {"Nouveau", "Ouvrir", "Sauvegarder", "Imprimer",
        "Apercu", "Parametre", "Propriete", null, "Annuler", "Repeter", null,
            "Moins", "Plus"};
            

     final int tooltipsLength = tooltips.length;

    // Slots for separators stay null.
    JButton[] buttons = new JButton[tooltipsLength];

    for (int i = 0; i < tooltipsLength; i++)
    {
      if (tooltips[i] == null)
        toolBar.addSeparator();

      else
      {
        buttons[i] =
            new JButton(new ImageIcon("ressource/image/icone/" + tooltips[i]
                + ".png"));

        toolBar.add(buttons[i]);
        buttons[i].setToolTipText(tooltips[i]);
      }
    }
    
    return toolBar;
  }

  public final JPanel createLeftPanel()
  {
    JPanel panel = new JPanel();
    // A height of 0 lets BorderLayout.WEST set the height; only the 190 width counts.
    panel.setPreferredSize(new Dimension(190,0));
    panel.setLayout(new BorderLayout());

    /* Panel de generation du reseau */
    JPanel networkGenerationPanel = new JPanel();
    networkGenerationPanel.setBorder(BorderFactory
        .createTitledBorder(BorderFactory.createLineBorder(Color.BLACK,
            2), "Social Network"));

    networkGenerationPanel.setLayout(new BorderLayout());
    
    JPanel networkGenerationPanel2 = new JPanel();
    // Five rows hold: label, combo, label, threshold field, button.
    networkGenerationPanel2.setLayout(new GridLayout(5, 1, 0, 0));

    /* Generation Combo box */
    final JComboBox networkGenerationCombo =
        new JComboBox<String>(networkNames);

    networkGenerationPanel2.add(new JLabel("Network :"));
    networkGenerationPanel2.add(networkGenerationCombo);
    
    /* Generation seuil */
    final JTextField thresholdField = new JTextField();
    thresholdField.setText("0");
    JButton validerNet = new JButton("Validate");
    
    networkGenerationPanel2.add(new JLabel("Treshold :"));
    networkGenerationPanel2.add(thresholdField);
    networkGenerationPanel2.add(validerNet);

    // The combo and the button share this listener, so choosing a network reloads it at once with
    // the current threshold.
    ControlListener generationListener =
        new ControlListener("generation", this, networkGenerationCombo,thresholdField);
    networkGenerationCombo.addActionListener(generationListener);
    validerNet.addActionListener(generationListener);

    networkGenerationPanel.add(networkGenerationPanel2, BorderLayout.NORTH);
    /* FIN PANEL RESEAU SOCIAL */
    
    /*PAnel de parametrage*/
    JPanel parameterPanel = new JPanel();
    parameterPanel.setBorder(BorderFactory.createTitledBorder
    		(BorderFactory.createLineBorder(Color.BLACK,2),
    		 "Parametrage"));

    parameterPanel.setLayout(new BorderLayout());

    /* PAnel de parametrage */
    JPanel parameterPanel2 = new JPanel();
    // Nine rows, one for each component added below; keep the count in step when adding fields.
    parameterPanel2.setLayout(new GridLayout(9, 1, 0, 0));

    parameterPanel2.add(new JLabel("Transmission proba. :"));
    final JTextField transmissionProbText = new JTextField();
    transmissionProbText.setText(transmissionProb + "");

    parameterPanel2.add(transmissionProbText);

    parameterPanel2.add(new JLabel("Recover proba. :"));

    final JTextField recoverProbText = new JTextField();
    recoverProbText.setText(recoverProb + "");

    parameterPanel2.add(recoverProbText);

    parameterPanel2.add(new JLabel("Link creation strategy :"));

    final JComboBox linkStrategiesCombo = new JComboBox<String>(linkStrategies);
    // Index 5 preselects "DEB".
    linkStrategiesCombo.setSelectedIndex(strategyIndex);

    parameterPanel2.add(linkStrategiesCombo);

    parameterPanel2.add(new JLabel("Number of new links :"));

    final JTextField numberOfNewLinksText = new JTextField();
    numberOfNewLinksText.setText(newLinks + "");

    parameterPanel2.add(numberOfNewLinksText);

    JButton button = new JButton("Update");

    button.addActionListener(new ControlListener("parametrage", this,
    		            transmissionProbText, recoverProbText,
                        linkStrategiesCombo, numberOfNewLinksText));

    parameterPanel2.add(button);

    parameterPanel.add(parameterPanel2, BorderLayout.NORTH);
    /*Fin panel de parametrage*/
    
    /*Panel de Simulation*/
    JPanel simulationPanel = new JPanel();
    simulationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createLineBorder(Color.BLACK, 2), "Simulation"));

    simulationPanel.setLayout(new BorderLayout());

    JPanel simulationPanel2 = new JPanel();
    simulationPanel2.setLayout(new GridLayout(5, 1, 0, 0));

    simulationPanel2.add(new JLabel("Simulation speed :"));

    // The start position is 2000 - 1800 = 200.
    final JSlider simulationSpeedSlider = new JSlider(JSlider.HORIZONTAL, sliderMin, sliderMax,speedToSliderValue(delayMs));

    simulationSpeedSlider.addChangeListener(new ControlListener("vitesse", this,simulationSpeedSlider));
    simulationPanel2.add(simulationSpeedSlider);

    simulationPanel2.add(new JLabel("Time :"));

    // setTime needs this field, so it only works after createLeftPanel has run.
    this.timeField = new JTextField();
    this.timeField.setEditable(false);
    setTime(0);

    simulationPanel2.add(this.timeField);
    JButton button2 = new JButton("Start simulation");

    button2.addActionListener(new ControlListener("lancer", this));
    simulationPanel2.add(button2);

    simulationPanel.add(simulationPanel2, BorderLayout.NORTH);
    /* FIN PANEL Simulation */
    
    
    /*qui regroupe tous les differentes parties de ce panel*/
    JPanel aux = new JPanel();
    aux.setLayout(new BorderLayout());
    aux.add(networkGenerationPanel, BorderLayout.NORTH);
    // With no constraint, the parameter panel takes the centre between the other two.
    aux.add(parameterPanel);
    aux.add(simulationPanel, BorderLayout.SOUTH);
    
    panel.add(aux, BorderLayout.NORTH);
    
    return panel;
  }

  private JTextArea verboseArea;
  private JTextField timeField;

  public final JTabbedPane createTabbedPane()
  {
    JTabbedPane tabbedPane = new JTabbedPane();

    /*
     * La première est la visualisation Graphique (rendu graphique), la seconde
     * le mode verbeux (rendu log /terminal)
     */
    tabbedPane.add(new GraphPanel(this.model), "Graphical mode");

    JPanel verbosePanel = new JPanel();
    verbosePanel.setLayout(new BorderLayout());

    // verboseArea stays null until this runs; loadNetworkFile checks for that, appendLog does not.
    this.verboseArea = new JTextArea();
    this.verboseArea.setEditable(false);
    JScrollPane jsp =
        new JScrollPane(this.verboseArea,
                        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    

    verbosePanel.add(jsp);

    tabbedPane.add(verbosePanel, "Verbose mode");

    return tabbedPane;
  }

  public static JPanel createFooter()
  {
    JPanel footer = new JPanel();
    footer.setLayout(new BorderLayout());
    JToolBar footerTop = new JToolBar();
    footerTop.setFloatable(false);
    footerTop.add(new JLabel("Tool for Tracing Epidemics on Dynamic Social Networks"));
    footer.add(footerTop, BorderLayout.NORTH);

    JPanel footerBottom = new JPanel();
    footerBottom.setBackground(Color.ORANGE);
    footerBottom.add(new JLabel(
            "Paul MARTIN - Maitre de conférences, Université Exemple"));
    footer.add(footerBottom);

    return footer;
  }

  /**
   * Charge le reseau en ne gardant que les liens de poids superieur au seuil
   */
  public final boolean loadNetwork(String filePath, double threshold)
  {
    // "inf" keeps only edges whose weight is strictly above the threshold, so 0 keeps every
    // positive weight and drops zero or negative ones.
    return this.loadNetworkFile(filePath, "inf", threshold, 0);

  }

  private boolean loadNetworkFile(String networkFilePath, String mode,
                                  double auMoins, double autresParams)
  {

    try (BufferedReader reader =
            new BufferedReader(new FileReader(networkFilePath)))
    {
      boolean result;

      result =
          this.readEdges(reader, mode, auMoins, 0);

      if (result && this.verboseArea != null)
      { // affiche le reseau charge
        this.verboseArea.setText("Reseau : " +
                                 new File(networkFilePath).getName() + "\n" +
                                 this.model.toString());
      }

      return result;

    }
    catch (Exception e)
    {
      // On any failure the model keeps whatever readEdges left in it: cleared, or partly filled.
      return false;
    }
  }

  private boolean readEdges(BufferedReader file, String mode, double auMoins,
                            double autreParam)
  {
    // Cleared first so a load replaces the network. A bad line stops the read and keeps the edges
    // already added.
    this.model.clear();
    String edge = null;

    try
    {
      for (edge = file.readLine(); edge != null; edge = file.readLine())
      {

        // Expected line: two integer node ids and a weight, separated by tabs; extra tokens are
        // ignored. A missing or non-numeric token aborts the whole load.
        StringTokenizer st = new StringTokenizer(edge, "\t");

        Vertex n0 = new Vertex(Integer.parseInt(st.nextToken()));

        Vertex n1 = new Vertex(Integer.parseInt(st.nextToken()));
        double weight = Double.parseDouble(st.nextToken());
        // Self-loops are dropped.
        if (n0.equals(n1)) continue;

        /* On va regarder si le lien existe suivant les parametres voulus */
        boolean add = false;
        
        // "sup" keeps weights below auMoins, "entre" keeps weights strictly between auMoins and
        // autreParam, and any other mode keeps weights above auMoins.
        if (mode.equals("sup"))
        {
          add = (weight < auMoins);
        }
        else if (mode.equals("entre"))
        {
          add = (auMoins < weight && weight < autreParam);
        }
        else
        {
          // "inf"
          add = weight > auMoins;
        }

        /* Ajout des liens */
        if (add)
        {
          
          this.model.addNode(n0);
          this.model.addNode(n1);
          this.model.addLink(n0, n1);

        }
      }
      
      file.close();
      return true;
    }
    catch (Exception e)
    {System.out.println("Erreur de lecture sur la ligne: " + edge);
      return false;
    }
  }

  public final void appendLog(String text)
  {
    this.verboseArea.append(text);

    /* Scroll to bottom */
    this.verboseArea.setCaretPosition(this.verboseArea.getDocument().getLength());
  }

  public final void setTime(int time)
  {
    this.timeField.setText(time + " Time unit");
  }

  /**
   * Returns one value per time step for maxTime steps. Each step runs spread, link strategy, then
   * recovery. Steps after the infection dies out are 0, and maxTime 0 gives an empty array.
   */
  public final double[] runSimulation()
  {
    final int maxSimulationLength = maxTime;
    int t = 0;
    
    double[] infectedPercentages = new double[maxSimulationLength];

    this.model.seedInfection();

    for (; t < maxSimulationLength && !this.model.noneInfected(); t++)
    {

      try
      {
        // An interrupted sleep is ignored and the step runs at once.
        Thread.sleep(delayMs);
      }
      catch (Exception e)
      {
      }

      /* Cf. Pourcentage d'individu infecte */
      infectedPercentages[t] = this.model.spreadInfection(transmissionProb);

      this.model.runStrategy(strategyIndex,
                                  newLinks);
      this.model.recover(recoverProb);
    }

    /* Si tout le monde a guéri, il n'y plus rien a infecter */
    for (; t < maxSimulationLength; t++)
    {
      infectedPercentages[t] = 0;
    }

    return infectedPercentages;
  }

  public final void logState()
  {
    this.appendLog(this.model.toString());
  }

}
