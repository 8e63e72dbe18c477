/*
 * Background loop for a GraphPanel: every delay milliseconds, unless disabled, it moves the
 * panel's dragged Point to the current mouse position and asks the panel to repaint. The loop
 * never exits, and interruptions during sleep are swallowed.
 */
package app.graph2;

import java.awt.Point;

public final class RefreshThread extends Thread
{
    private GraphPanel panel;
    private int delay;
    /**
     * Volatile because paint flips this flag on the Swing thread while run reads it on this
     * thread.
     */
    private volatile boolean running;
    
    public RefreshThread(int delay, GraphPanel panel)
    {
        this.running = true;
        this.delay = delay;
        this.panel = panel;
    }
    
    public final void enable()
    {
        this.running = true;
    }
    
    public final void disable()
    {
        this.running = false;
    }
    
    @Override
    public final void run()
    {
        while (true)
        {
            if (this.running)
            {
                // Move the dragged node to the mouse position
                if (this.panel.getDraggedPoint() != null)
                {
                    Point draggedPoint = this.panel.getDraggedPoint();
                    // getMousePosition returns null when the pointer is outside the panel, so the
                    // node then stays where it was.
                    Point mousePosition = this.panel.getMousePosition();
                    if (mousePosition != null)
                    {
                        Point panelPoint = this.panel.toPanelPoint(mousePosition.x, mousePosition.y);
                        draggedPoint.x = panelPoint.x;
                        draggedPoint.y = panelPoint.y;
                    }
                }
                
                this.panel.redraw();
            }
            
            try
            {
                sleep(this.delay);
            }
            catch(Exception exception)
            {
                
            }
        }
    }
}
