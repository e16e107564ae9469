import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

/**
 * Hyperbola with centre (x;y), half axes a and b and rotation w in degrees, drawn from the
 * parameter form (a/cos t; b*tan t) in coordinates parallel to the centre's axes.
 */
public class Hyperbel extends Objekt {
	
	protected double x;
	protected double y;
	protected double a;
	protected double b;
	protected double w;
	
	public Hyperbel(String n, double x, double y, 
				double a, double b, double w, int t, Zeichnung z) {
		super(n,t,z);
		this.x = x;
		this.y = y;
		this.a = a;
		this.b = b;
		this.w = w;
		this.pos1 = 0;
		this.pos2 = 20;
	}

	Hyperbel(Zeichnung z) {
		this("", 0, 0, 2, 1, 0, typL, z);
	}
	
	protected Objekt kopie(Zeichnung z) {
		Hyperbel h = new Hyperbel(name,x,y,a,b,w,typ,z);
		kopierenNach(h);
		return h;
	}
	
	protected double abstand(double xP, double yP) {
		// Kurvenparameter der Hyperbel zum nächstliegenden Punkt berechnen
		Punkt p1 = new Punkt(xP,yP);
		// The point is rotated into the hyperbola's own frame first, so parameterHyperbel can work
		// on the unrotated standard form.
		Punkt p2 = bildpunkt1(p1,x,y,w*DEG);
		double t = parameterHyperbel(a,b,p2.x,p2.y);
		// Abstand des Punktes vom nächstleigenden Hyperbelpunkt berechnen
		double x0 = a/Math.cos(t);
   		double y0 = b*Math.tan(t);
		double dx = p2.x - x0;
		double dy = p2.y - y0;
		return Math.sqrt(dx*dx + dy*dy);
	}

	protected double[] positionBeschriftung() {
		// Stelle auf Hyperbel, an der die Beschriftung 
		// gelegt wird, berechnen
		double x0 = a/Math.cos(pos1);
   		double y0 = b*Math.tan(pos1);
		// Entfernung vom Punkt (x0;y0) auf der Hyperbel bis
		// zum Beschriftungspunkt berechnen
		double dx = a*a*y0;
		double dy = b*b*x0;
		double d = Math.sqrt(dx*dx + dy*dy);
		// pos2 is in pixels, so dividing by d*pix turns it into a factor on the unnormalized
		// normal vector; example: pos2=20, pix=40, d=2 gives f=0.25.
		double f = pos2/(d*zeichnung.pix);
		// The printer path uses a different scale, so the label offset is multiplied by 5 to keep
		// the same visual distance.
		if (G2D.drucker) f = 5*f;
		// Beschriftungspunkt 
		// in zum Ursprung parallelen Koordinaten
		double x1 = x + x0 + f*dy;   
		double y1 = y + y0 - f*dx;
		// Beschriftungspunkt in Gaußschen Koordinaten
		Point2D.Double p1 = new Point2D.Double(x1,y1);
		Point2D.Double p2 = rotierenPunkt(p1,x,y,w*DEG);
		// x- und y-Koordinate des Beschriftungspunktes
		return new double[] {p2.x,p2.y};
	}
	
	protected void setzenPos12(double[] p) {
		// Parallele Koordinaten des Punktes aus dem 
		// übergebenen Feld berechnen:
		Point2D.Double p1 = new Point2D.Double(p[0],p[1]);
		// This inverts the rotation in positionBeschriftung (negative angle), so pos1 and pos2
		// stay consistent with that method.
		Point2D.Double p2 = rotierenPunkt(p1,x,y,-w*DEG);
		double dx = p2.x - x;
		double dy = p2.y - y;
		// Position der Beschriftung auf Hyperbel
		pos1 = parameterHyperbel(a,b,dx,dy);
		// Abstand des Beschriftungspunktes von diesem
		// Hyperbelpunkt (Kreisradius) berechnen
		double x0 = a/Math.cos(pos1);
   		double y0 = b*Math.tan(pos1);
		double vx = dx - x0;
		double vy = dy - y0;
		double d = Math.sqrt(vx*vx + vy*vy);
		pos2 = d*zeichnung.pix;
	    // Ist der Punkt innerhalb der Hyperbeln?
		if (b*b*dx*dx - a*a*dy*dy < a*a*b*b) pos2 = -pos2;
	}
	
	public String toString() {
		String s = super.toString();
		s += "; x="+x+"; y="+y+"; a="+a+"; b="+b;
		s += "; w="+w;
		return s;
	}
	
	public String toLatex() {
        if (typ == 0) return "";
        NumberFormat nf = formatierer(5);
        String z = zusatzLatex(typ,farbe);
        z = zusatzLatex("[plotstyle=line]",z);
        String s1 = "\\rput"+latexPar(w)+latexXY(x,y);
        s1 += "{\\parametricplot"+z;
        String s2 = "{"+nf.format(a)+" t cos div ";
        s2 += nf.format(b)+" t sin t cos div mul}";
        // Each branch is plotted from -89 to 89 or from 91 to 269 degrees, because t = ±90 makes
        // cos t zero and the point runs off to infinity.
        String s = s1 + "{-89}{89}" + s2 + "}\n";
        s += s1 + "{91}{269}" + s2 + "}";
		if (name.equals("")) return s;
		// Beschriftungspunkt auf der Hyperbel (parallele Koordinaten)
		double x0 = a/Math.cos(pos1);
   		double y0 = b*Math.tan(pos1);
	    // Beschriftungspunkt in Gaußschen Koordinaten
		Point2D.Double p1 = new Point2D.Double(x+x0,y+y0);
		Point2D.Double p2 = rotierenPunkt(p1,x,y,w*DEG);
		// Winkel der Tangente im Beschriftungspunkt
		double wi = Math.atan2(-a*a*y0,b*b*x0) + w*DEG;
		// Abstand des Beschriftungspunktes von diesem
		// Hyperbelpunkt berechnen
		double r = 12*pos2/zeichnung.pix;
		s += "\n"+latexName(p2.x,p2.y,r,wi);
		return s;
    }

    public String svgHyperbelast(int ha) {
        if (ha<1||ha>2) return "";
        // Branch 1 uses t in (-90°, 90°) and branch 2 uses (90°, 270°); any other value of ha
        // gives an empty string.
        double tMin = DEG*(ha == 1 ? -90:90);
        double tMax = DEG*(ha == 1 ? 90:270);
		// Anzahl der zu plottenden Punkte
		int n = 180;
		double dt = Math.PI/n;
		// Kurvenpunkte berechnen und verbinden
		double x0 = a/Math.cos(tMin+dt);
   		double y0 = b*Math.tan(tMin+dt);
		boolean beg = false;
 		String s = "<path d=\"M ";
		// The loop starts at i=2 and stops at n-2, so the points next to the asymptotes are left
		// out; the first point is at tMin+dt.
		for (int i=2;i<=n-2;i++) {
			boolean z = true;
			if (!beg&&z) {beg=true;s+=svgXKY(x0,y0)+" L ";};
			double t = tMin+i*dt;
			double x1 = a/Math.cos(t);
			double y1 = b*Math.tan(t);
			if (z) s+= svgXKY(x1,y1)+" ";
			x0 = x1; y0 = y1;
		}
		// This removes the trailing space left after the last coordinate.
		s = s.substring(0,s.length()-1);
		s += "\" ";
		// Farben und Stil einsetzen
		s+=svgFarbe("stroke",farbe)+" ";
		s+=svgFarbe("fill",-1)+" ";
		s+="/>";
        return s;
    }
	
	public String toSVG() {
        if (typ == 0) return "";
        double pix = zeichnung.pix;
		String s = "<g ";
		s += "transform=\"";
		s += "translate";
		s += "("+x*pix+","+(-y*pix)+") ";
		s += "rotate";
		// SVG rotates clockwise with its y axis pointing down, so a counterclockwise angle w
		// becomes 360-w.
		s += "("+(360-w)+","+svgX(0)+","+svgY(0)+")";
		s += "\">\n";
        s += svgHyperbelast(1)+"\n";
        s += svgHyperbelast(2)+"\n";
        s +="</g>";
		if (name.equals("")) return s;
		// Beschriftungspunkt auf der Hyperbel (parallele Koordinaten)
		double x0 = a/Math.cos(pos1);
   		double y0 = b*Math.tan(pos1);
	    // Beschriftungspunkt in Gaußschen Koordinaten
		Point2D.Double p1 = new Point2D.Double(x+x0,y+y0);
		Point2D.Double p2 = rotierenPunkt(p1,x,y,w*DEG);
		// Winkel der Tangente im Beschriftungspunkt
		double wi = Math.atan2(-a*a*y0,b*b*x0) + w*DEG;
		s +="\n"+svgName(p2.x,p2.y,pos2,wi);
		return s;
    }
    
    private void zeichnenHyperbelast(Graphics2D g, int ha) {
        if (ha<1||ha>2) return;
        // Hyperbelast als Pfad modellieren
		Path2D.Double p = new Path2D.Double();
		// Anzahl der zu plottenden Punkte
		int n = 720;
		// With n=720 steps over π, each step is 0.25°; the end points at ±90° are never evaluated.
		double dt = Math.PI/n;
		double tMin = DEG*(ha == 1 ? -90:90);
		double tMax = DEG*(ha == 1 ? 90:270);
	    double dx = a/Math.cos(tMin+dt);
		double dy = b*Math.tan(tMin+dt);
		p.moveTo(x+dx,y+dy);
		for (int i=2;i<=n-1;i++) {
			double t = tMin+i*dt;
			dx = a/Math.cos(t);
			dy = b*Math.tan(t);
		    p.lineTo(x+dx,y+dy);
		}
		// Pfad mit Mittelpunkt rotieren
		AffineTransform rot = AffineTransform.getRotateInstance(
												w*DEG,x,y);
		g.draw(rot.createTransformedShape(p));
    }
    
	public void zeichnen(Graphics2D g) {
		g.setStroke(stifte[typ]);
		g.setColor(aktiv() ? Color.red : COLORS[farbe]);
	    if (typ == 0) {
		   // Paßpunkte nicht zeichnen, wenn Drucker
           if (G2D.drucker) return;
           // Bei Inaktivität eines nicht ausgewählten
           // Objektes hellgrau zeichnen.
           if (!aktiv()) g.setColor(Color.lightGray);
        } 
		zeichnenHyperbelast(g,1);
		zeichnenHyperbelast(g,2);
	    // Beschriftung zeichnen
		double[] pos = positionBeschriftung();
	    g.setColor(Color.black);
		schreiben(g,name,pos);
	}
	
	protected void verschieben(double dx, double dy) {
		x = x + dx;
		y = y + dy;
	}
    
	protected void skalieren(double x0, double y0, double f) {
	    x = x0 + f*(x-x0);
	    y = y0 + f*(y-y0);
	    // abs keeps both half axes positive when f is negative; the centre is still reflected
	    // through (x0;y0).
	    a = Math.abs(f*a);
	    b = Math.abs(f*b);
	}

	protected boolean anpassenMittelpunktHalbachsenWinkel(
				Punkt m, double a, double b, double w) {
		if (!istReell(a)) return false;
		if (a <= 0) return false;
		if (!istReell(b)) return false;
		if (b <= 0) return false;
		x = m.x;
		y = m.y;
		this.a = a;
		this.b = b;
		this.w = korrigierenWinkel(w);
		return true;
	}
		
}
