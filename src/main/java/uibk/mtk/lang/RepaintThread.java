/*
 * Animates a MathPanel2D by repainting it from a background thread every delay milliseconds
 * through an off-screen framebuffer. When the panel asks for a repaint, or the buffer is missing
 * or the wrong size, paint clears the buffer, draws the panel's static drawables with the
 * registered graphs hidden, then draws the graphs. Otherwise it only adds the newest graph
 * segments to the existing buffer. anzOld carries each graph's drawing progress between calls, and
 * each pass ends by copying the buffer onto the panel.
 */
package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.geom.geom2d.Punkt2D;

public class RepaintThread implements Runnable {

	/**
	 * Worker thread; start replaces it once it has died, because a finished Thread cannot be
	 * started again.
	 */
	private Thread thread = null;
	private int delay = 100;
	
	private MathPanel2D mathPanel2D;
	private BufferedImage framebuffer;
	
	private Vector vGraph2D = new Vector();
	private Graphics2D g2;
	
	/**
	 * Per-graph drawing progress, indexed like vGraph2D: drawGraphPoint resumes at segment
	 * anzOld[j]-1, and a full redraw resets every entry to 1; the array has six slots.
	 */
	private int[]anzOld={1,1,1,1,1,1};

    public RepaintThread(MathPanel2D mathPanel2D) {
        this.mathPanel2D = mathPanel2D;
        
    }

    public void run() {
        
        while(true){
            paint(mathPanel2D.getGraphics());         
            if (thread.isInterrupted())
                return;
            
            try {
                Thread.sleep(delay);
            } 
            catch (InterruptedException e){
                // Sleeping clears the interrupt flag, so it is set again here; the loop then
                // paints one last time and returns at the isInterrupted check.
                thread.interrupt();
            }
        }
    }

    /**
     * Creates a fresh Thread when there is none or the old one has finished, and starts it only
     * when it is not already running, so repeated calls do not throw.
     */
    public synchronized void start(){
        if (thread == null){
            thread = new Thread(this);
        }
        else {
            if (thread.isAlive() == false)
                thread = new Thread(this);
        }
        
        if (thread.isAlive() == false){
        	thread.start();
        }
    }

    /**
     * Only requests the end: run exits after its current pass, so isStop may still report false
     * right after this call.
     */
    public synchronized void stop() {
        if (thread != null){
            if (isStop() == false) {
				try {
					thread.interrupt();
				} catch (Exception e) {
				}
			}
        }
    }

    public synchronized boolean isStop() {
        if (thread != null) {
			if (thread.isAlive())
				return false;
			else
				return true;
		} else
		return true;
    }
    
    public synchronized void setDelay(int delay){
    	this.delay=delay;
    }
    
    public synchronized void addGraph(Graph2D graph2D){
    	vGraph2D.add(graph2D);
    }
    
    private void preparebuffer() {
		int w = mathPanel2D.getWidth();
		int h = mathPanel2D.getHeight();
		
		// A size change makes the panel recompute before the buffer is replaced.
		if (framebuffer != null){
			if (framebuffer.getWidth() != w || framebuffer.getHeight() != h){
				mathPanel2D.requestRecompute(true);
			}
		}
		
        if (framebuffer==null || w != framebuffer.getWidth() || h != framebuffer.getHeight()) {
            framebuffer  = (BufferedImage) mathPanel2D.createImage(w, h);
        }
    }
    
    public synchronized void paint(Graphics g) {
        if (g == null) return;
        int w = mathPanel2D.getWidth();
		int h = mathPanel2D.getHeight();
        // A full redraw happens when the panel asks for one or the buffer is absent or no longer
        // matches the panel size; otherwise only new segments are drawn onto the kept buffer.
        if (mathPanel2D.repaintrequested || g2 == null || framebuffer == null
                || w != framebuffer.getWidth()
                || h != framebuffer.getHeight()){

        	// Panels under 100 pixels in either direction are skipped, and nothing is copied to g.
        	if (mathPanel2D.getWidth() < 100 || mathPanel2D.getHeight() < 100){
        		return;
        	}
        	preparebuffer();
			g2 = framebuffer.createGraphics();
			g2.setColor(Color.white);
			g2.fillRect(0, 0, framebuffer.getWidth(), framebuffer.getHeight());

			// hide the graphs while the static drawables are drawn
			boolean vis[]=new boolean[vGraph2D.size()];
			// Remembers which graphs were visible so they can be restored after drawDrawables, and
			// resets anzOld so each graph is drawn again from its first point onto the cleared
			// buffer.
			for (int i=0;i<vGraph2D.size();i++){					
					anzOld[i]=1;
					vis[i]=false;
					if (((Graph2D)vGraph2D.get(i)).isVisible()){
						vis[i]=true;
						((Graph2D)vGraph2D.get(i)).setVisible(false);
					}									
			}
			
			mathPanel2D.drawDrawables(framebuffer, g2);
			
			for (int i=0;i<vGraph2D.size();i++){
				if (vis[i]){
					((Graph2D)vGraph2D.get(i)).setVisible(true);
				}
			}
			
			for (int i=0;i<vGraph2D.size();i++){
				drawGraphPoint(((Graph2D)vGraph2D.get(i)), i, g2);
			}
			
			
        }
        else{
			for (int i=0;i<vGraph2D.size();i++){
				drawGraphPoint(((Graph2D)vGraph2D.get(i)), i, g2);
			}
        }
		if (framebuffer != null){
            boolean visible=true;
            Component e=this.mathPanel2D;
            // The buffer is copied only when the panel and all of its ancestors are visible.
            while(e!=null){
                if (!e.isVisible()) {
                    visible=false;
                }
                e=e.getParent();
            }
			if (visible) g.drawImage(framebuffer, 0, 0, null);
		}
    }
    
    /**
     * Draws the segments of graph j from its stored progress up to the tenth-last point, leaving
     * the last ten points for a later pass. Example: with anzOld[j] at 1 and 25 points, i runs 0
     * to 14, drawing segments up to point 15, and anzOld[j] becomes 15; with 30 points next time,
     * i runs 14 to 19. Points are mapped to pixels through the panel's Scene2D.
     */
    private void drawGraphPoint(Graph2D graph2D, int j, Graphics2D g2){
    	
    	Stroke oldStroke= g2.getStroke();
    	g2.setStroke(graph2D.getStroke());
    	g2.setColor(graph2D.getColor());
    	    	
		Scene2D scene2d = mathPanel2D.getScene2d();
		Punkt2D A, B;
		Vector points=graph2D.getPoints();
		if (points!=null && points.size()>1 && graph2D.isVisible())
		{
			int anzNew=points.size()-10;
			for (int i=anzOld[j]-1;i<points.size()-10;i++){
				if (i>=0){
					B = (Punkt2D) points.elementAt(i+1);
					A = (Punkt2D) points.elementAt(i);
					if (A !=null && B !=null) {
						int ax = scene2d.xToPixel(A.x);
						int ay = scene2d.yToPixel(A.y);
						int bx = scene2d.xToPixel(B.x);
						int by = scene2d.yToPixel(B.y);
						g2.drawLine(ax, ay, bx, by);
						// Progress advances only when a segment whose two points are both non-null
						// is drawn.
						anzOld[j]=anzNew;
					}
				}
			}
		}
		
		// Restores the stroke; the colour stays set to the graph's.
		g2.setStroke(oldStroke);
	}
	
	
}
