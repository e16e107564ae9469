/*
 * Models the graph of a function y=f(x) on the interval [xMin,xMax]. The term is parsed once into
 * the token list upn, and every evaluation uses that list through Parser.wertX. Drawing, SVG
 * export, hit testing and label placement each sample the function once per pixel over the part of
 * the interval inside the drawing's visible x range. The label sits near the point at x=pos1 and
 * is offset by pos2 pixels in a direction taken from the function's slope. Moving and scaling have
 * no effect on the graph.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

public class Funktion extends Objekt
{
  public static final double UNENDLICH=1.0e10;
  protected double xMin,xMax;
  protected String term;
  protected Vector<String> upn;
  
  public Funktion(String n, String t, double min, double max, Zeichnung z)
  {
    super(n,1,z);
    term=t;
    // If the term cannot be parsed, upn keeps its old value, null in a new object, and zeichnen
    // then draws nothing.
    try { upn=Parser.upn(term); } catch(ParserException e) { }
    xMin=min; xMax=max;
    // The label anchor starts at the middle of the interval, which is 0 for the default bounds of
    // plus and minus UNENDLICH, and 10 pixels from the graph.
    pos1=(xMin+xMax)/2; pos2=10;
  }
  
  public Funktion(Zeichnung z)
  {
    this("","",-UNENDLICH,UNENDLICH,z);
  }
  
  protected Objekt kopie(Zeichnung z) 
  { Funktion f=new Funktion(name,term,xMin,xMax,z); kopierenNach(f); return f; }
  
  protected void verschieben(double dx, double dy) { }
  
  protected void skalieren(double x, double y, double f) { }

  protected double abstand(double x, double y)
  {
    double min=Math.max(xMin,zeichnung.xMin);
    double max=Math.min(xMax,zeichnung.xMax);
    // There is one step per pixel: a visible width of 10 units at pix=50 gives 500 steps of 0.02.
    int breite=(int)Math.round((max-min)*zeichnung.pix);
    double dx=(max-min)/breite;
    double yMin=zeichnung.yMin, yMax=zeichnung.yMax;
    double dMin=1.0e10;
    double x0=min,y0=Parser.wertX(upn,x0);
    for(int i=1; i<=breite; i++)
    { double x1=min+i*dx,y1=Parser.wertX(upn,x1);
      boolean s=true;
      // Only segments with a NaN end are skipped here; segments above or below the visible area
      // still count.
      if(Double.isNaN(y0)||Double.isNaN(y1)) s=false;
      if(s) { double d=abstandPunktStrecke(x0,y0,x1,y1,x,y);
              if(d<dMin) dMin=d; }
      x0=x1; y0=y1;
    }
    return dMin;
  }
  
  protected double[] positionBeschriftung()
  { double x0=pos1,y0=Parser.wertX(upn,x0);
    // On a printer the label offset is five times larger.
    double r=(G2D.drucker?5:1)*pos2/zeichnung.pix;
    double w=richtungswinkel(x0);
    double[] posB=new double[2];
    posB[0]=x0+r*Math.cos(w); posB[1]=y0+r*Math.sin(w);
    return posB;
  }
  
  /**
   * Moves the label anchor to the sample point nearest p and stores in pos2 the distance from p in
   * pixels.
   */
  protected void setzenPos12(double[] p)
  { double min=Math.max(xMin,zeichnung.xMin);
    double max=Math.min(xMax,zeichnung.xMax);
    int n=(int)Math.round((max-min)*zeichnung.pix);
    double sx=(max-min)/n, dMin=1.0e100;
    int iMin=-1;
    // Starting at i=0 lets the left edge itself be chosen.
    for(int i=0; i<=n; i++)
    { double x=min+i*sx, y=Parser.wertX(upn,x);
      double dx=p[0]-x, dy=p[1]-y, d=Math.sqrt(dx*dx+dy*dy);
      if(d<dMin) { dMin=d; iMin=i; }
    }
    pos1=min+iMin*sx;
    double dx=p[0]-pos1, dy=p[1]-Parser.wertX(upn,pos1);
    double d=Math.sqrt(dx*dx+dy*dy);
    // Point below the graph: label distance becomes negative
    if(p[1]<Parser.wertX(upn,p[0])) d=-d;
    pos2=d*zeichnung.pix;
  }
  
  public String toString()
  {
    String s=super.toString();
    s+="; term="+term;
    s+="; xMin="+xMin+"; xMax="+xMax;
    return s;
  }
  
  private double richtungswinkel(double x)
  { Vector<String> upn1=new Vector<String>();
    // Builds the token list of the derivative with respect to x.
    try { upn1=Parser1.upn1(upn,'x'); } catch(ParserException e) { }  
    double m=Parser.wertX(upn1,x);
    // If the slope cannot be found, compares the value a tenth of a pixel to the right: a rising
    // graph gives π, otherwise 0.
    if(Double.isNaN(m)) 
    { double y=Parser.wertX(upn,x), yy=Parser.wertX(upn,x+0.1/zeichnung.pix);
      if(yy>y) return Math.PI; else return 0.0;
    }
    // Gives the upward normal of the graph: slope 0 yields π/2, slope 1 yields 3π/4.
    return Math.atan2(1,-m);
  }
  
  public String toLatex()
  {
    String z=zusatzLatex(typ,farbe);
    z=zusatzLatex("[plotstyle=line]",z);
    double min=Math.max(xMin,zeichnung.xMin);
    double max=Math.min(xMax,zeichnung.xMax);
    String s="\\psplot"+z;
    s+="{"+min+"}{"+max+"}{";
    // Decimal commas in the term become points before it is converted to PostScript notation.
    s+=Parser.upnPS(term.replace(',','.'))+"}";
    if(name.equals("")) return s;
    double x0=pos1,y0=Parser.wertX(upn,x0);
    // LaTeX output uses a fixed factor of 12 on the label offset.
    double r=12.0*pos2/zeichnung.pix;
    double w=richtungswinkel(x0);
    s+="\n"+latexName(x0,y0,r,w);
    return s;
  }
  
  /**
   * A segment is drawn unless one end is NaN or both ends lie beyond the same vertical bound.
   */
  private boolean zeichnenTeilstrecke(double y1, double y2)
  { if(Double.isNaN(y1)||Double.isNaN(y2)) return false;
    double yMin=zeichnung.yMin, yMax=zeichnung.yMax;
    if(y1<yMin && y2<yMin) return false;
    if(y1>yMax && y2>yMax) return false;
    return true;
  }
  
  public String toSVG()
  {
    String s="<path d=\"M ";
    double min=Math.max(xMin,zeichnung.xMin);
    double max=Math.min(xMax,zeichnung.xMax);
    int n=(int)Math.round((max-min)*zeichnung.pix);
    double dx=(max-min)/n;
    double yMin=zeichnung.yMin, yMax=zeichnung.yMax;
    double x0=min, y0=Parser.wertX(upn,x0);
    boolean beg=false, z=false;
    for(int i=1; i<=n; i++)
    { double x1=min+i*dx;
      double y1=Parser.wertX(upn,x1);
      // z0 records whether the previous segment was drawn, so a new M command starts only after a
      // gap.
      boolean z0=z;
      z=zeichnenTeilstrecke(y0,y1);
      // After a skipped segment the path moves to the start of the next one.
      if(!z0 && z)
      { if(beg) s+="M ";
        beg=true;
        s+=svgXKY(x0,y0)+" L ";
      }
      if(z) s+=svgXKY(x1,y1)+" ";
      x0=x1; y0=y1;
    }
    // Drops the trailing space, or "M " itself when no segment was drawn.
    s=s.substring(0,s.length()-(beg?1:2));
    s+="\" ";
    s+=svgFarbe("stroke",farbe)+" ";
    s+=svgFarbe("fill",-1)+" ";
    s+="/>";
    if(name.equals("")) return s;
    double xB=pos1, yB=Parser.wertX(upn,xB);
    double w=richtungswinkel(xB);
    s+="\n"+svgName(xB,yB,pos2,w);
    return s;
  }

  public void zeichnen(Graphics2D g)
  { if(upn==null) return;
    g.setStroke(stifte[1]);
    g.setColor(aktiv()?Color.red:COLORS[farbe]);
    double min=Math.max(xMin,zeichnung.xMin);
    double max=Math.min(xMax,zeichnung.xMax);
    int n=(int)Math.round((max-min)*zeichnung.pix);
    double dx=(max-min)/n;
    double x0=min, y0=Parser.wertX(upn,x0);
    for(int i=1; i<=n; i++)
    { double x1=min+i*dx;
      double y1=Parser.wertX(upn,x1);
      boolean z=zeichnenTeilstrecke(y0,y1);
      if(z) linie(g,x0,y0,x1,y1);
      x0=x1; y0=y1;
    }
    double pos[]=positionBeschriftung();
    g.setColor(Color.black);
    schreiben(g,name,pos);
  }
}
