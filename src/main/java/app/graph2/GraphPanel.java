/*
 * Draws a ContactNetwork as circles and lines centred in the panel and lets the user drag a vertex
 * with the left mouse button. Each vertex's screen position is held as a Point offset from the
 * panel centre, and the list of Points is kept index-aligned with network.getNodes(). A
 * RefreshThread started by the constructor calls redraw every 50 ms. While a drag is active it
 * also moves the pressed Point to the mouse. Paint, the mouse handlers and that thread share
 * nodePositions, draggedPoint and the centre coordinates.
 */
package app.graph2;

import app.graph.ContactNetwork;
import app.graph.Edge;
import app.graph.Vertex;
import util.RandomInts;
import programme.SimulationUi;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public final class GraphPanel extends JPanel implements MouseListener
{
    /**
     * Vertex level picks the colour: level 3 uses alertColor, level 2 uses highlightColor, and any
     * other level uses lineColor, for both vertices and edges.
     */
    private Color backgroundColor = SimulationUi.blackColor;
    private Color lineColor = SimulationUi.greenColor;
    private Color highlightColor = SimulationUi.redColor;
    private Color alertColor = SimulationUi.whiteColor;
    
    private ContactNetwork network;
    /**
     * Raw list of Point: entry i is the position of network.getNodes().get(i), stored as an offset
     * from the panel centre rather than in pixel coordinates.
     */
    private ArrayList nodePositions;
    
    /**
     * Recomputed on every paint from the current size, so toPanelPoint always uses the centre from
     * the most recent paint.
     */
    private int centerX;
    private int centerY;
    
    private RefreshThread refreshThread;
    /**
     * This is the same Point object that sits in nodePositions, so when RefreshThread writes its x
     * and y, the vertex moves on the next paint with no list update.
     */
    private Point draggedPoint;
    
    public GraphPanel(ContactNetwork network)
    {
        this.network = network;
        this.nodePositions = new ArrayList();
        // The thread starts inside the constructor, so redraw requests can begin before the panel
        // is shown.
        this.refreshThread = new RefreshThread(50, this);
        this.refreshThread.start();
        
        addMouseListener(this);
    }
    
    public final Point getDraggedPoint()
    {
        return this.draggedPoint;
    }
    
    public final Point toPanelPoint(int x, int y)
    {
        // Converts pixel coordinates to centre offsets: in a 400x300 panel the centre is
        // (200,150), so a click at (210,140) becomes (10,-10).
        int panelX = x-this.centerX;
        int panelY = y-this.centerY;
        
        return new Point(panelX, panelY);
    }
    
    @Override
    public final void mouseClicked(MouseEvent event)
    {
        
    }
    
    @Override
    public final void mousePressed(MouseEvent event)
    {
        // Only a left-button press starts a drag. The first vertex closer than 5 pixels wins,
        // which matches the radius of the 10-pixel circle drawn for it.
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
        {
            Point eventPoint = toPanelPoint(event.getX(), event.getY());
            
            Point foundPoint = null;
            
            for (int i=0; i<this.nodePositions.size(); i++)
            {
                double distance = Point.distance(eventPoint.x, eventPoint.y, ((Point) this.nodePositions.get(i)).x, ((Point) this.nodePositions.get(i)).y);
                
                if (distance < 5)
                {
                    foundPoint = (Point) this.nodePositions.get(i);
                    break;
                }
            }
            
            // Null when nothing was hit, which also ends any earlier drag.
            this.draggedPoint = foundPoint;
            if (this.draggedPoint != null) setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent event)
    {
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
        {
            if (this.draggedPoint != null)
            {
                this.draggedPoint = null;
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
    
    @Override
    public final void mouseEntered(MouseEvent event)
    {
        
    }
    
    @Override
    public final void mouseExited(MouseEvent event)
    {
        
    }
    
    public final synchronized void redraw()
    {
        repaint();
    }
    
    @Override
    public final void paint(Graphics graphics)
    {
        // Pausing the refresh thread for the whole paint stops it from moving points or asking for
        // another repaint mid-draw. It is turned back on at the end.
        this.refreshThread.disable();
        
        super.paintComponent(graphics);
        setBackground(this.backgroundColor);
        
        this.centerX = ((int)getSize().getWidth())/2;
        this.centerY = ((int)getSize().getHeight())/2;
        
        // On crée une liste de points correspondant aux noeuds
        if (this.nodePositions.size() != this.network.nodeCount())
        {
            if (this.nodePositions.size() > this.network.nodeCount())
            {
                while (this.nodePositions.size() != this.network.nodeCount())
                    {
                        this.nodePositions.remove(this.nodePositions.size()-1);
                    }
            }
            else
            {
                int nNodesToAdd = this.network.nodeCount()-this.nodePositions.size();
                
                for (int i=0; i<nNodesToAdd; ++i)
                {
                    // Each axis gets a magnitude up to centre-10, then a coin flip negates it.
                    // With a panel width of 400 the offset lies within ±190, so the circle stays
                    // about 10 pixels inside the edge.
                    int px = RandomInts.between(0, this.centerX-10);
                    if (RandomInts.between(0, 1) != 0) px = -px;
                    int py = RandomInts.between(0, this.centerY-10);
                    if (RandomInts.between(0, 1) != 0) py = -py;
                    this.nodePositions.add(new Point(px, py));
                }
            }
        }
        
        ArrayList arcs = this.network.getLinks();
        
        for (int i=0, l=arcs.size(); i<l; i++)
        {
            Edge edge = (Edge) arcs.get(i);
            
            // Level 3 is tested first, so an edge touching a level-3 vertex is drawn in alertColor
            // even if its other end is level 2.
            if (edge.getNode(1).getLevel() == 3 || edge.getNode(2).getLevel() == 3)
            {
                graphics.setColor(this.alertColor);
            }
            else
            if (edge.getNode(1).getLevel() == 2 || edge.getNode(2).getLevel() == 2)
            {
                graphics.setColor(this.highlightColor);
            }
            else
            {
                graphics.setColor(this.lineColor);
            }
            
            // indexOf maps each endpoint to its index in the network, which is also its index in
            // nodePositions.
            Point p1 = (Point) this.nodePositions.get(this.network.indexOf(edge.getNode(1)));
            Point p2 = (Point) this.nodePositions.get(this.network.indexOf(edge.getNode(2)));
            
            graphics.drawLine(this.centerX+p1.x, this.centerY+p1.y, this.centerX+p2.x, this.centerY+p2.y);
        }
        
        for (int i=0; i<this.nodePositions.size(); ++i)
        {
            if (((Vertex) this.network.getNodes().get(i)).getLevel() == 3)
            {
                graphics.setColor(this.alertColor);
            }
            else
            if (((Vertex) this.network.getNodes().get(i)).getLevel() == 2)
            {
                graphics.setColor(this.highlightColor);
            }
            else
            {
                graphics.setColor(this.lineColor);
            }
            
            int px = ((Point) this.nodePositions.get(i)).x;
            int py = ((Point) this.nodePositions.get(i)).y;
            
            // The circle is centred on the vertex, and its label is drawn at the circle's top-left
            // corner.
            graphics.drawOval(this.centerX+px-5, this.centerY+py-5, 10, 10);
            graphics.drawString(this.network.getNodes().get(i)+"", this.centerX+px-5, this.centerY+py-5);
        }
        
        this.refreshThread.enable();
    }
}
