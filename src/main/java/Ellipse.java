/*
 * Ellipse in the drawing, given by a centre, two half-axes first lying along x and y, and a
 * rotation about the centre in degrees. The geometric methods work with the point (a·cos t, b·sin
 * t) relative to the centre and rotate results by w. The label is placed by a curve parameter pos1
 * and a signed offset pos2 in pixels, and setzenPos12 turns a dragged position back into these two
 * values. Typ 0 is not exported and not printed, and on screen it is drawn grey unless active.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

public class Ellipse extends Objekt {
	protected double x, y;  // Mittelpunkt (vor der Drehung)
	protected double a, b;  // Halbachsen (zunächst waagrecht)
	protected double w;  // Drehwinkel in Grad [0;360[
	
	public Ellipse(String name, double x, double y, double a, double b, double w, int typ, Zeichnung z) { 
		super(name, typ, z);
		this.x = x;
		this.y = y;
		this.a = a;
		this.b = b;
		this.w = w;
		pos1 = 0; // Parameter der Beschriftung auf dem Ellipsenbogen
		pos2 = 20;  // Abstand zum Ellipsenbogen
	}
	
	public Ellipse(Zeichnung z){
		// Default: unnamed ellipse at the origin with half-axes 2 and 1, no rotation and line type
		// typL.
		this("", 0, 0, 2, 1, 0, typL, z);
	}

	@Override
	protected Objekt kopie(Zeichnung z){
		Ellipse e = new Ellipse(name, x, y, a, b, w, typ, z);
		kopierenNach(e);
		return e;
	}
	
	@Override
	protected double abstand(double xP, double yP){   
		Punkt p1 = new Punkt(xP, yP), p2;
		double t, x0, y0, dx ,dy;
		
		p2 = bildpunkt1(p1, x, y, w*DEG); 
		// The result is the distance from p2 to the ellipse point at the parameter returned by
		// parameterEllipse, with the ellipse centred at the origin.
		t = parameterEllipse(a, b, p2.x, p2.y);
		x0 = a*Math.cos(t);
		y0 = b*Math.sin(t);
		dx = p2.x - x0;
		dy = p2.y - y0;
		return Math.sqrt(dx*dx + dy*dy);
	}
	
	@Override
	protected double[] positionBeschriftung() {
		double x0, y0, x1, y1, dx, dy, d, f;
		Point2D.Double p1, p2;
		
		x0 = a*Math.cos(pos1);  // Beschriftung beim Parameter pos1
		y0 = b*Math.sin(pos1);	
		// (-a²·y0, b²·x0) is a tangent direction; a=2, b=1, pos1=0 gives x0=2, y0=0 and tangent
		// (0|2).
		dx = -a*a*y0;  // Tangente
		dy = b*b*x0; 
		d = Math.sqrt(dx*dx + dy*dy);
		// f makes the normal (dy, -dx) pos2/pix units long; continuing the example with pos2=20
		// and pix=40, d=2 gives f=0.25, so x1 = x+2+0.5 and the label sits 0.5 outside.
		f = pos2/(d*zeichnung.pix);  // positiv für außen
		if (G2D.drucker)
			f *= 5;
		x1 = x + x0 + f*dy;  // Normale
		y1 = y + y0 - f*dx;
		p1 = new Point2D.Double(x1, y1);
		// Rotation am Mittelpunkt				
		p2 = rotierenPunkt(p1, x, y, w*DEG);  
		
		double[] posB = new double[2];      
		posB[0] = p2.x;
		posB[1] = p2.y;
		return posB;
	}
	
	@Override
	protected void setzenPos12(double[] p) { 
		Point2D.Double p1, p2;
		double dx, dy, x0, y0, vx, vy, d;

		p1 = new Point2D.Double(p[0], p[1]);
		p2 = rotierenPunkt(p1, x, y, -w*DEG);
		dx = p2.x - x;
		dy = p2.y - y;
		// Rotating back by -w puts the point in the unrotated frame, where pos1 and the distance
		// can be read off.
		pos1 = parameterEllipse(a, b, dx, dy);
		x0 = a*Math.cos(pos1);
		y0 = b*Math.sin(pos1);
		vx = dx - x0;
		vy = dy - y0;
		d = Math.sqrt(vx*vx + vy*vy);
		pos2 = d * zeichnung.pix;
		// This is x²/a² + y²/b² < 1 multiplied by a²b²; with a=2, b=1 the point (1|0) gives 1 < 4,
		// so it lies inside and pos2 turns negative.
		if (b*b*dx*dx + a*a*dy*dy < a*a*b*b)
			 pos2 = -pos2;
	}
	
	@Override
	public String toString(){
		String s = super.toString();
		s += ("; x=" + x + "; y=" + y + "; a=" + a + "; b=" + b);
		s += ("; w=" + w);
		return s;
	}
	
	@Override
	public String toLatex(){
		double wi, r, x0, y0;
		Point2D.Double p1, p2;
		String s;
		if (typ == 0)
			return "";
		// The ellipse is written with half-axes a and b inside an \rput that carries the angle w
		// and the centre.
		s = "\\rput" + latexPar(w) + latexXY(x, y);
		s += "{\\psellipse";
		s += zusatzLatex(typ, farbe);
		s += (latexXY(a, b) +"}");
		if (name.equals(""))
			return s;
		x0 = a*Math.cos(pos1);
		y0 = b*Math.sin(pos1);
		p1 = new Point2D.Double(x + x0, y + y0);
		p2 = rotierenPunkt(p1, x, y, w*DEG);
		r = 12 * pos2/zeichnung.pix;
		// The normal at the label point is (b²x0, a²y0), so atan2 gives its angle before the
		// rotation w is added.
		wi = Math.atan2(a*a*y0, b*b*x0) + w*DEG;
		s += ("\n" + latexName(p2.x, p2.y, r, wi));
		return s;
	}
	
	@Override
	public String toSVG() {
		double x0, y0, wi;
		String s;
		Point2D.Double p1, p2;
		if (typ == 0)
			return "";
		s = svgEllipse(x, y, a, b, w, farbe);
		if (name.equals(""))
			return s;
		x0 = a*Math.cos(pos1);
		y0 = b*Math.sin(pos1);
		p1 = new Point2D.Double(x + x0, y + y0);
		p2 = rotierenPunkt(p1, x, y, w*DEG);
		wi = Math.atan2(a*a*y0, b*b*x0) + w*DEG;
		// The SVG label takes pos2 directly, while the LaTeX label scales it by 12/pix.
		s += ("\n" + svgName(p2.x, p2.y, pos2, wi));
		return s;
	}
	
	@Override
	public void zeichnen(Graphics2D g) {
		g.setStroke(stifte[typ]);
		g.setColor(aktiv() ? Color.red : COLORS[farbe]);
		if (typ == 0) { // Unsichtbar
			if (G2D.drucker)  // Nicht drucken
				return;
			if (!aktiv())  // grau zeichnen, wenn nicht aktiv
				g.setColor(Color.lightGray);
		}
		// The shape is built axis-aligned around the centre and then rotated by w about (x|y).
		Ellipse2D.Double e = new Ellipse2D.Double(x-a, y-b, 2*a, 2*b);
		AffineTransform rot = AffineTransform.getRotateInstance(w*DEG, x, y);
		g.draw(rot.createTransformedShape(e));
		double[] pos = positionBeschriftung();
		// The label is written in black, even when the curve is red or grey.
		g.setColor(Color.black);
		schreiben(g, name, pos);
	}

	protected void verschieben(double dx, double dy) {
		x += dx;
		y += dy;
	}

	protected void skalieren(double x0, double y0, double f) {
		// The centre moves away from (x0|y0) by f, and abs keeps the half-axes positive; f=-2 with
		// a=2 gives a=4 and a mirrored centre.
		x = x0 + f*(x-x0);
		y = y0 + f*(y-y0);
		a = Math.abs(f*a);
		b = Math.abs(f*b);
	}
	
	/**
	 * New values are accepted only if both half-axes are real and positive, b is strictly smaller
	 * than a and w is real; a=3, b=3 returns false and leaves the ellipse unchanged.
	 */
	protected boolean anpassenMittelpunktHalbachsenWinkel(Punkt m, double a, double b, double w){   
		// Es wird vorausgesetzt, daß m ein möglicher Mittelpunkt ist. 
		if (!istReell(a))  // Keine numerische Angabe
			return false;
		if (a <= 0)  // Wertebereich der Halbachsen
			return false; 
		if (!istReell(b))  // Keine numerische Angabe
			return false;
		if (b <= 0)  // Wertebereich der Halbachsen   
			return false;
		if (b >= a)  // Beide Werte müssen zusammenpassen
			return false; 
		if (!istReell(w)) 
			return false;
		x = m.x;  // Mittelpunkt, vorher kontrolliert
		y = m.y;
		this.a = a;  // große Halbachse, vorher kontrolliert
		this.b = b;  // kleine Halbachse, vorher kontrolliert
		this.w = korrigierenWinkel(w);  // Rotationswinkel
		return true;
	}
}
