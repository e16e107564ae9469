import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

// parameter-kurve x(t), y(t) zwischen tMin und tMax
public class Kurve extends Objekt {

  protected String termX, termY; // terme fuer x(t) und y(t)
  protected Vector<String> upnX, upnY;              // dazugehoerige upn
  protected double tMin, tMax;                      // parameter-bereich;

  public Kurve (String n, String tX, String tY, double min, double max, Zeichnung z) {
    super (n, 1, z);              // einfache linie
    termX = tX;
    termY = tY;
    tMin  = min;
    tMax  = max;
    // Parse errors are swallowed, so upnX or upnY can stay null; zeichnen checks for that and
    // draws nothing.
    try { upnX = Parser.upn (tX); upnY = Parser.upn (tY); }  catch (ParserException e) { }
    // pos1 is a parameter value t, not a coordinate; with the default range -10..10 the label sits
    // at t = 0.
    pos1 = (min + max) / 2;     // beschriftung am mittleren parameter-wert
    pos2 = 10;                  // 10 pixel rechts von diesem punkt
  }

  public Kurve (Zeichnung z) {
    this ("", "", "", -10, 10, z);
  }

  // kopie ohne beschriftung, aber mit positionsdaten erzeugen

  protected Objekt kopie (Zeichnung z) {
    Kurve k = new Kurve (name, termX, termY, tMin, tMax, z);
    kopierenNach (k);
    return k;
  }

  // abstand zwischen kurve und (xP, yP)

  protected double abstand (double xP, double yP) {
    // Sampling at 1000 segments; setzenPos12 uses the same count so picking and label placement
    // agree.
    int n = 1000;                                        // so viele punkte
    double dt = (tMax - tMin) / n;                       // parameter-differenz
    // 1e10 is returned unchanged when no segment has both ends defined, so an undefined curve is
    // never closest.
    double dMin = 1e10;                                  // abstand mindestens
    double x0 = Parser.wert (upnX, 't', tMin),
           y0 = Parser.wert (upnY, 't', tMin);
    // check fuer definiertheit
    boolean def0 = ! Double.isNaN (x0) && ! Double.isNaN (y0);
    for (int i = 1; i <= n; i++) {
      double t = tMin + i * dt,                          // parameter-wert
             x1 = Parser.wert (upnX, 't', t),
             y1 = Parser.wert (upnY, 't', t);
      // kurve ist nur definiert in definitionsbereich
      boolean def1 = ! Double.isNaN (x1) && ! Double.isNaN (y1);
      // A segment counts only if both end points are defined, so gaps where the terms give NaN are
      // skipped.
      if (def0 && def1) {
        // abstand von punkt zu strecke
        double d = abstandPunktStrecke (x0, y0, x1, y1, xP, yP);
        if (d < dMin) dMin = d;
      }
      // The end of this segment becomes the start of the next, so each parameter value is
      // evaluated only once.
      x0 = x1;  y0 = y1;  def0 = def1;  // x, y fuer naechsten schritt kopieren
    }
    return dMin;
  }

  // parameter-kurve hat ihrer eigene besonderheit, deshalb override von
  // positionBeschriftung, setzenPos12, verschieben und skalieren

  protected double[] positionBeschriftung() {
    // pos2 is stored in pixels; dividing by pix gives drawing units, and on the printer the offset
    // is five times larger.
    double x0 = Parser.wert(upnX, 't', pos1),
           y0 = Parser.wert(upnY, 't', pos1),
           r  = (G2D.drucker ? 5 : 1) * pos2 / zeichnung.pix,   // auf bildschirm pix -> m
           w  = richtungswinkel (pos1);
    double posB[] = new double[2];
    // The label is moved by r along the angle from richtungswinkel, which points at right angles
    // to the tangent.
    posB[0] = x0 + r * Math.cos (w); posB[1] = y0 + r * Math.sin (w);
    return posB;
  }

  // t-wert von Punkt p suchen und beschriftung danach anpassen

  protected void setzenPos12 (double p[]) {
    int n  = 1000;                          // so viele punkte wie bei "abstand"
    // 1e100 is above any real distance, so iMin is set by the first finite sample.
    double dt = (tMax - tMin) / n,
           dMin = 1e100;                    // etwas groesser als "dMin" in "abstand"
    int iMin = -1;
    for (int i = 0; i <= n; i++) {
      double t = tMin + i * dt,
             x = Parser.wert (upnX, 't', t),
             y = Parser.wert (upnY, 't', t),

             dx = p[0] - x,
             dy = p[1] - y,
             d  = Math.sqrt (dx * dx + dy * dy);
      if (d < dMin) { dMin = d; iMin = i;}
    }
    // If every sample is NaN, iMin stays -1 and pos1 lands one step below tMin.
    pos1 = tMin + iMin * dt;
    // orthogonalen abstand zwischen (xB, yB) und p berechnen -> pos2
    double dx = p[0] - Parser.wert (upnX, 't', pos1),     // abstand von p zu (xB, yB) in meter
           dy = p[1] - Parser.wert (upnY, 't', pos1),
           d  = Math.sqrt (dx * dx + dy * dy);            // immer >= 0
    Vector<String> upnX1 = new Vector<String>(),
    		   upnY1 = new Vector<String>();              // ableitungen von upnX, upnY
    try { upnX1 = Parser1.upn1(upnX, 't');
          upnY1 = Parser1.upn1(upnY, 't');    }
    catch (ParserException e)       {                  }
    double ux = Parser.wert (upnX1, 't', pos1),
           uy = Parser.wert (upnY1, 't', pos1);          // (ux, uy) ist tangentialvektor in (xB, yB)
    // The sign of the cross product of tangent and offset tells the side; pos2 turns negative on
    // the other side, so positionBeschriftung puts the label back on the same side.
    if (ux * dy - uy * dx < 0) d = -d;                   // beschriftung rechts von kurve
    // Converted back to pixels so that positionBeschriftung can divide by pix again.
    pos2 = d * zeichnung.pix;                            // von meter auf pixel
  }

  // toString/toLatex/toSVG

  public String toString() {
    String s = super.toString();
    s += "; termX=" + termX + "; termY=" + termY;
    s += "; tMin=" + tMin + "; tMax=" + tMax;
    return s;
  }

  public String toLatex() {
    String z = zusatzLatex (typ, farbe);
    z = zusatzLatex ("[plotstyle=line]", z);
    String s = "\\psparametricplot" + z;
    s += latexPar(tMin) + latexPar(tMax);
    s += "{" + Parser.upnPS (termX) + " ";
    s += Parser.upnPS (termY) + "}";
    // beschriftung
    if (name.equals("")) return s;
    double x0 = Parser.wert(upnX, 't', pos1),
           y0 = Parser.wert(upnY, 't', pos1),
           r  = 12 * pos2 / zeichnung.pix,
           w  = richtungswinkel(pos1);
    return s + "\n" + latexName(x0, y0, r, w);
  }

  public String toSVG() {
    String s = "<path d=\"M ";
    int n = 2000;                                        // so viele punkte
    double dt = (tMax - tMin) / n;                       // parameter-differenz
    double x0 = Parser.wert (upnX, 't', tMin),
           y0 = Parser.wert (upnY, 't', tMin);
    boolean beg = false, def1 = false;                   // anfang der linie
    for (int i = 1; i <= n; i++) {
      double t = tMin + i * dt,                          // parameter-wert
             x1 = Parser.wert (upnX, 't', t),
             y1 = Parser.wert (upnY, 't', t);
      // A segment with an undefined end is left out; the next defined one starts with "M".
      boolean def0 = def1;
      def1 = !(Double.isNaN (x0) || Double.isNaN (y0) || Double.isNaN (x1) || Double.isNaN (y1));
      if (! def0 && def1)       { s += (beg ? "M " : "") + svgXKY (x0, y0) + " L "; beg = true; }
      if (def1)                  s += svgXKY (x1, y1) + " ";
      x0 = x1;  y0 = y1;                                 // x, y fuer naechsten schritt kopieren
    }
    // Removes the trailing space, or "M " itself when nothing is defined.
    s = s.substring (0, s.length() - (beg ? 1 : 2));
    s += "\" ";
    s += svgFarbe ("stroke", farbe) + " ";
    s += svgFarbe ("fill", -1) + " ";                    // strich, ohne fuellung
    s += "/>";                                           // ohne transformation
    // beschriftung
    if (name.equals("")) return s;
    double xB = Parser.wert(upnX, 't', pos1),
           yB = Parser.wert(upnY, 't', pos1),
           w  = richtungswinkel(pos1);
    return s + "\n" + svgName (xB, yB, pos2, w);
  }

  // zeichnen

  public void zeichnen (Graphics2D g) {
    if (upnX == null || upnY == null) return;
    g.setStroke (stifte[1]);
    g.setColor (aktiv() ? Color.red : COLORS[farbe]);
    int n = 1000;                                        // so viele punkte
    double dt = (tMax - tMin) / n;                       // parameter-differenz
    double x0 = Parser.wert (upnX, 't', tMin),
           y0 = Parser.wert (upnY, 't', tMin);
    for (int i = 1; i <= n; i++) {
      double t = tMin + i * dt,                          // parameter-wert
             x1 = Parser.wert (upnX, 't', t),
             y1 = Parser.wert (upnY, 't', t);
      // kurve ist nur definiert in definitionsbereich
      boolean s = true;
      if (Double.isNaN (x0) || Double.isNaN (x1)) s = false;
      if (Double.isNaN (y0) || Double.isNaN (y1)) s = false;
      if (s)              linie (g, x0, y0, x1, y1);
      x0 = x1;  y0 = y1;                                 // x, y fuer naechsten schritt kopieren
    }
    double[] pos = positionBeschriftung();
    g.setColor (Color.black);
    schreiben (g, name, pos);
  }

  // richtungswinkel in radiant zurueckgeben

  private double richtungswinkel (double t) {
    Vector<String> upnX1 = new Vector<String>(),
    		   upnY1 = new Vector<String>();
    try { upnX1 = Parser1.upn1(upnX, 't'); upnY1 = Parser1.upn1(upnY, 't'); }
    catch (ParserException e) { }
    double tx = Parser.wert(upnX1, 't', t),
           ty = Parser.wert(upnY1, 't', t);              // tangenten in t
    // atan2(tx, -ty) is the tangent direction turned by -90 degrees. For the tangent (1, 0) it
    // gives pi/2, so the normal points along +y.
    return  Math.atan2 (tx, -ty);
  }
  
  // dummies, weil kurven nicht verschiebbar und skalierbar sind

  protected void  verschieben (double dx, double dy) { }
  protected void  skalieren   (double x, double y, double f) { }
}
