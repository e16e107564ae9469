import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

// parabel mit dem scheitel in (x, y), parameter par (= abstand brennpunkt/leitlinie)
// und drehwinkel w (in grad) der achse um den scheitel

public class Parabel extends Objekt {

  protected double x, y,       // koordinaten des scheitels
                   par,        // parameter der parabel: abstand Brennpunkt/Leitlinie
                   w;          // drehwinkel der parabel um den scheitel (grad)

  public Parabel (String n, double x, double y, double p, double w, int t, Zeichnung z) {
    super (n, t, z);
    this.x = x;
    this.y = y;
    par  = p;
    this.w = w;
    // pos1 is the parameter t of the point (t*t/(2 par), t) in axis position, so 0 is the vertex.
    pos1 = 0;                                       // beschriftung am scheitel
    pos2 = 5;                                       // 5 pixel rechts von diesem punkt
  }

  public Parabel (Zeichnung z) {
    this ("", 0, 0, 1, 0, typL, z);
  }

  // kopie ohne beschriftung, aber mit positionsdaten erzeugen

  protected Objekt kopie (Zeichnung z) {
    Parabel p = new Parabel (name, x, y, par, w, typ, z);
    kopierenNach (p);
    return p;
  }

  // abstand zwischen parabel und (xP, yP)

  protected double abstand (double xP, double yP) {
    // p2 is P turned back into the frame where the vertex is at the origin and the axis is +x, so
    // the closest-point search can use the standard form.
    Punkt p1 = new Punkt (xP, yP),
          p2 = bildpunkt1 (p1, x, y, w * DEG);   // P relativ zur parabel
                                                             // in achsenlage
    double t = parameterParabel (par, p2.x, p2.y),         // parameter des p2 naechsten punkts
           x0 = t * t / (2 * par),
           y0 = t,
           dx = p2.x - x0,
           dy = p2.y - y0;
    return Math.sqrt (dx * dx + dy * dy);
  }

  // positionBeschriftung() neu wegen besonderheit der objekt-koordinaten (deshalb
  // muss setzenPos12() auch ueberschrieben werden)

  protected double[] positionBeschriftung() {
    // parabelpunkt (t*t/2p, t) hat den tangentialvektor (t, p)
    double x0 = pos1 * pos1 / (2 * par),
           y0 = pos1,
           dx = y0,
           dy = par,                                         // sie sind auch die komponenten
           d  = Math.sqrt (dx * dx + dy * dy),               // des tangentialvektors
           f  = pos2 / (d * zeichnung.pix);                  // (laenge d)
           if (G2D.drucker) f *= 5;                          // beschriftung groesser auf drucker
    // (dy, -dx) is the tangent turned by -90 degrees, so a positive pos2 puts the label on the
    // right of increasing t.
    double x1 = x + x0 + f * dy,                             // rechtwinkeliges system um den
           y1 = y + y0 - f * dx;                             // Parabelpunkt: (x0, y0)
    Point2D.Double p1 = new Point2D.Double (x1, y1),
                  p2 = rotierenPunkt (p1, x, y, w * DEG);
    double posB[] = new double[2];
    posB[0] = p2.x; posB[1] = p2.y;
    return posB;
  }

  // parameter-wert von Punkt p suchen bzw. (pos1, pos2) danach anpassen

  protected void setzenPos12 (double p[]) {
    Point2D.Double p1 = new Point2D.Double (p[0], p[1]),
                 p2 = rotierenPunkt (p1, x, y, -w * DEG);  // rueckdrehung
    // parameter von p2
    double dx = p2.x - x,                                  // koord. von p in bezug auf scheitel
           dy = p2.y - y;
    pos1 = parameterParabel (par, dx, dy);
    double x0 = pos1 * pos1 / (2 * par),
           y0 = pos1,
           vx = dx - x0,                               // vektor von parabelpunkt (x0, y0)
           vy = dy - y0,                               // nach (dx, dy)
           d  = Math.sqrt (vx * vx + vy * vy);         // abstand, immer positiv
    pos2 = d * zeichnung.pix;                     // von meter auf pixel
    // dx < dy*dy/(2 par) means the point lies on the side away from the focus; pos2 then becomes
    // negative, to match positionBeschriftung.
    if (dx - dy * dy / (2 * par) < 0) pos2 = -pos2;      // links von der parabel
  }

  // toString/toLatex/toSVG

  public String toString() {
    String s = super.toString();
    s += "; x=" + x + "; y=" + y + "; par=" + par;
    s += "; w=" + w;
    return s;
  }

  public String toLatex() {
    if (typ == 0) return "";
    NumberFormat nf = formatierer(5);
    String z = zusatzLatex (typ, farbe);
    z = zusatzLatex ("[plotstyle=line]", z);
    // psplot draws y = x*x/(2 par) with its axis along +y; turning it by w - 90 puts that axis at
    // the angle w.
    String s = "\\rput" + latexPar(w - 90) + latexXY(x, y)
             + "{\\psplot" + z;
    // Only t from -5 par to 5 par is plotted; for par = 2 that is -10..10.
    s += latexPar(-5 * par) + latexPar(5 * par);        // parameterbereich um den scheitel
    s += "{" + nf.format (1 / (2 * par)) + " x mul x mul}}";
    // beschriftung
    if (name.equals("")) return s;
    double x0 = pos1 * pos1 / (2 * par),
           y0 = pos1;
    Point2D.Double p1 = new Point2D.Double (x + x0, y + y0),
                 p2 = rotierenPunkt (p1, x, y, w * DEG);
    double r  = 12 * pos2 / zeichnung.pix,
           wi = Math.atan2 (-y0, par) + w * DEG;
    return s + "\n" + latexName(p2.x, p2.y, r, wi);
  }

  public String toSVG() {
    if (typ == 0) return "";
    String s = "<path d=\"M ";
    int n   = 1000;                                      // so viele punkte
    double pix = zeichnung.pix,                          // 1 meter = pix pixel
           min = -500 / pix,
           max =  500 / pix,
           dy  = (max - min) / n,
           f   = 1 / (2 * par);
    double y0 = min, x0 = f * y0 * y0;                   // erster punkt
    boolean beg = false;
    for (int i = 1; i <= n; i++) {
      double y1 = min + i * dy,                              // parameter-wert
             x1 = f * y1 * y1;                               // parabelpunkt
      boolean def1 = true;
      if (! beg && def1) { beg = true; s += svgXKY(x0, y0) + " L "; } // startpunkt
      if (def1)           s += svgXKY(x1, y1) + " ";
      x0 = x1;  y0 = y1;                                    // werte fuer naechstes inkrement kopieren
    }
    s = s.substring (0, s.length() - 1);                 // letztes leerzeichen entfernen
    s += "\" ";
    s += "transform=\"";
    s += "translate";
    // SVG y points down, so y is negated before it is scaled to pixels.
    s += "(" + x * pix + "," + (-y) * pix + ") ";
    s += "rotate";
    // SVG rotation goes clockwise, so 360 - w turns the shape by w counterclockwise.
    s += "(" + (360 - w) + "," + svgX(0) + "," + svgY(0) + ")";
    s += "\" ";
    s += svgFarbe ("stroke", farbe) + " ";
    s += svgFarbe ("fill", -1) + " ";                    // strich, ohne fuellung
    s += "/>";
    // beschriftung
    if (name.equals("")) return s;
    double xB = pos1 * pos1 / (2 * par),
           yB = pos1;
    Point2D.Double p1 = new Point2D.Double (x + xB, y + yB),
                 p2 = rotierenPunkt (p1, x, y, w * DEG);
    double wi = Math.atan2 (-yB, par) + w * DEG;
    return s + "\n" + svgName (p2.x, p2.y, pos2, wi);
  }

  // zeichnen: parabel in achsenlage am scheitel als polygonzug aufbauen,
  // dann um den scheitel um w drehen

  public void zeichnen (Graphics2D g) {
    g.setStroke (stifte[typ]);
    g.setColor (aktiv() ? Color.red : COLORS[farbe]);
    if (typ == 0) {
      // Lines of type 0 are invisible: they are left out on the printer and shown light grey on
      // screen unless active.
      if (G2D.drucker) return;
      if (! aktiv()) g.setColor (Color.lightGray);             // unsichtbare linie nur grau
    }
    GeneralPath p = new GeneralPath();

    double dt  = 1 / zeichnung.pix;                     // 1 pixel in meter
    int n      = 1000;                                  // so viele punkte
    // 1000 steps of one pixel each give a curve about 1000 pixels long, centred on the vertex.
    double tMin = - n * dt / 2,                         // kleinster parameterwert
           f   = 1 / (2 * par),
           dy  = tMin,                                  // erster parameter-wert
           dx  = f * dy * dy;                           // parabelpunkt
    p.moveTo (x + dx, y + dy);
    for (int i = 1; i <= n; i++) {
      dy = tMin + i * dt;
      dx = f * dy * dy;
      p.lineTo (x + dx, y + dy);
    }
    AffineTransform rot = AffineTransform.getRotateInstance (w * DEG, x, y);
    g.draw (rot.createTransformedShape(p));

    double[] pos = positionBeschriftung();
    g.setColor (Color.black);
    schreiben (g, name, pos);
  }

  // verschieben um (dx, dy)

  protected void verschieben (double dx, double dy) {
    x += dx;
    y += dy;
  }

  // skalieren mit zentrum (x0, y0) und faktor f

  protected void skalieren (double x0, double y0, double f) {
    x = x0 + f * (x - x0);
    y = y0 + f * (y - y0);
    // par is a length and stays positive; a negative f turns the axis by 180°.
    par = Math.abs (f * par);
    if (f < 0) w = korrigierenWinkel (w + 180);
  }

  // anpassen aus scheitel, parameter und winkel

  protected boolean anpassenScheitelParameterWinkel (Punkt s, double p, double w) {
    if (! istReell (p)) return false;
    // par must be positive; it divides in x = t*t/(2 par), and its sign would mirror the curve.
    if (p <= 0)         return false;                    // parabel wird invalid
    if (! istReell (w)) return false;                    // rotation wird invalid
    // ok
    x   = s.x;
    y   = s.y;
    par = p;
    this.w = korrigierenWinkel (w);
    return true;
  }

  // anpassen aus scheitel und brennpunkt

  protected boolean anpassenScheitelBrennpunkt (Punkt s, Punkt f) {
    // Vertex and focus must differ, or par would be zero and both the division and the axis
    // direction would be undefined.
    if (f.x == s.x && f.y == s.y) return false;          // brennpunkt = scheitel
    // ok
    x = s.x;   y = s.y;
    // The vertex-to-focus distance is par/2, so par is twice that distance; for a distance of 1.5,
    // par is 3.
    par = 2 * entfernungPP (s, f);
    w   = Math.atan2 (f.y - y, f.x - x) / DEG; // richtung zum brennpunkt
    // atan2 gives -180..180 degrees; adding 360 keeps w in 0..360.
    if (w < 0) w += 360;
    return true;
  }

  // in p1 ist der scheitel, in p2 der brennpunkt
  protected boolean anpassenScheitelBrennpunkt() {
    return anpassenScheitelBrennpunkt (p1, p2);
  }

  // anpassen aus brennpunkt und leitlinie

  protected boolean anpassenBrennpunktLeitlinie (Punkt f, Linie d) {
    Punkt p = fusspunkt (d, f);
    par = abstandPG (f, d);
    // A focus lying on the directrix gives par = 0, a degenerate parabola, which is refused.
    if (par == 0) return false;
    // scheitel ist mitte zwischen f und fusspunkt
    x   = (f.x + p.x) / 2;
    y   = (f.y + p.y) / 2;
    w   = Math.atan2 (f.y - y, f.x - x) / DEG; // richtung zum brennpunkt
    if (w < 0) w += 360;
    return true;
  }

  // in p1 ist F, in l1 die leitlinie
  protected boolean anpassenBrennpunktLeitlinie() {
    return anpassenBrennpunktLeitlinie (p1, l1);
  }
}
