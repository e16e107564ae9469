import java.awt.Color;
import java.awt.Graphics2D;
import java.util.StringTokenizer;
import java.util.Vector;

// kurve in polarkoordinaten zwischen wMin und wMax
public class KurvePK extends Objekt {

  protected double wMin, wMax;              // bereich: winkel
  protected String term;                    // term fuer r(w)
  protected Vector<String> upn;                   // dazugehoerige upn

  public KurvePK (String n, String t, double min, double max, Zeichnung z) {
    super (n, 1, z);              // einfache linie
    term = t;
    wMin = min;
    wMax = max;
    // A term that fails to parse leaves upn null; zeichnen then returns at once.
    try { upn = Parser.upn (t); }             catch (ParserException e) { }
    // pos1 is an angle in radians; with the default range 0..2pi the label sits at w = pi.
    pos1 = (wMin + wMax) / 2;    // beschriftung am mittleren parameter-wert
    pos2 = 10;                   // 10 pixel rechts von diesem punkt
  }

  public KurvePK (Zeichnung z) {
    this ("", "", 0, 2 * Math.PI, z);
  }

  // kopie ohne beschriftung, aber mit positionsdaten erzeugen

  protected Objekt kopie (Zeichnung z) {
    KurvePK k = new KurvePK (name, term, wMin, wMax, z);
    kopierenNach (k);
    return k;
  }

  // abstand zwischen kurve und (xP, yP)

  protected double abstand (double xP, double yP) {
    int n = 1000;                                        // so viele punkte
    double dw = (wMax - wMin) / n;                       // winkel-differenz
    // 1e10 is the result when no segment is defined on both ends.
    double dMin = 1e10;                                  // abstand mindestens
    double r = Parser.wert (upn, 'w', wMin),             // abstand von 0 bis p
           x0 = r * Math.cos (wMin),
           y0 = r * Math.sin (wMin);
    // check fuer definiertheit
    boolean def0 = ! Double.isNaN (r);
    for (int i = 1; i <= n; i++) {
      double w  = wMin + i * dw,                         // parameter-wert
             r1 = Parser.wert (upn, 'w', w),
             x1 = r1 * Math.cos (w),
             y1 = r1 * Math.sin (w);
      // kurve ist nur definiert in definitionsbereich
      boolean def1 = ! Double.isNaN (r1);
      if (def0 && def1) {
        // abstand von punkt zu strecke
        double d = abstandPunktStrecke (x0, y0, x1, y1, xP, yP);
        if (d < dMin) dMin = d;
      }
      // Handing on def1 keeps segments that touch an undefined sample out of the minimum.
      x0 = x1;  y0 = y1;  def0 = def1;  // werte fuer naechstes inkrement kopieren
    }
    return dMin;
  }

  // position des beschriftungspunkts

  protected double[] positionBeschriftung() {
    double r0 = Parser.wert(upn, 'w', pos1),             // abstand von 0 bis p
           x0 = r0 * Math.cos (pos1),
           y0 = r0 * Math.sin (pos1),

           r  = (G2D.drucker ? 5 : 1) * pos2 / zeichnung.pix,
           w  = richtungswinkel (pos1);
    double[] posB = new double[2];
    posB[0] = x0 + r * Math.cos (w); posB[1] = y0 + r * Math.sin (w);
    return posB;
  }

  // w-wert von Punkt p suchen und beschriftung danach anpassen

  protected void setzenPos12 (double p[]) {
    int n  = 1000;                          // so viele punkte wie bei "abstand"
    double dw = (wMax - wMin) / n,
           dMin = 1e100;                    // etwas groesser als "dMin" in "abstand"
    int iMin = -1;
    for (int i = 0; i <= n; i++) {
      double w  = wMin + i * dw,
             r  = Parser.wert (upn, 'w', w),
             x  = r * Math.cos (w),
             y  = r * Math.sin (w),

             dx = p[0] - x,
             dy = p[1] - y,
             d  = Math.sqrt (dx * dx + dy * dy);
      if (d < dMin) { dMin = d; iMin = i;}
    }
    // pos1 is snapped to the grid of n = 1000 angle steps that abstand also uses.
    pos1 = wMin + iMin * dw;
    // orthogonalen abstand zwischen (xB, yB) und p berechnen -> pos2
    double r0 = Parser.wert (upn, 'w', pos1),
           dx = p[0] - r0 * Math.cos (pos1),
           dy = p[1] - r0 * Math.sin (pos1),
           d  = Math.sqrt (dx * dx + dy * dy);            // immer >= 0
    Vector<String> upn1 = new Vector<String>();               // ableitung von upn
    try { upn1 = Parser1.upn1(upn, 'w');  }    catch (ParserException e) { }
    double r1 = Parser.wert(upn1, 'w', pos1),
           tx = r1 * Math.cos(pos1) - r0 * Math.sin(pos1),
           ty = r1 * Math.sin(pos1) + r0 * Math.cos(pos1);// tangente in (xB, yB)
    // A negative cross product makes pos2 negative, so the label keeps the side the point was on.
    if (tx * dy - ty * dx < 0) d = -d;                   // beschriftung rechts von kurve
    pos2 = d * zeichnung.pix;                       // von meter auf pixel
  }

  // toString/toLatex/toSVG

  public String toString() {
    String s = super.toString();
    s += "; term=" + term;
    s += "; phiMin=" + wMin + "; phiMax=" + wMax;
    return s;
  }

  public String toLatex() {
    String sRW = Parser.upnPS (term);
    StringTokenizer st = new StringTokenizer (sRW, " ");
    String sR = "";
    while (st.hasMoreTokens()) {
      String s = st.nextToken();
      // Swaps the variable w for t, the parameter name that psparametricplot uses.
      if (s.equals ("w")) s = "t";
      sR += s + " ";
    }
    String z = zusatzLatex (typ, farbe);
    z = zusatzLatex ("[plotstyle=line]", z);
    String s = "\\psparametricplot" + z;
    s += latexPar(wMin) + latexPar(wMax);
    // 57.29578 is 180/pi; PostScript cos and sin take degrees, so t in radians is multiplied by it
    // before the call.
    s += "{" + sR + "t 57.29578 mul cos mul ";
    s += sR + "t 57.29578 mul sin mul}";
    // beschriftung
    if (name.equals("")) return s;
    double r0 = Parser.wert(upn, 'w', pos1),
           x0 = r0 * Math.cos(pos1),
           y0 = r0 * Math.sin(pos1),
           r  = 12 * pos2 / zeichnung.pix,
           w  = richtungswinkel(pos1);
    return s + "\n" + latexName(x0, y0, r, w);
  }

  public String toSVG() {
    /* wie Kurve.toSVG() */
    String s = "<path d=\"M ";
    // The SVG path here uses 1000 points, while Kurve.toSVG uses 2000.
    int n = 1000;                                        // so viele punkte
    double dw = (wMax - wMin) / n;                       // winkel-differenz

    double r = Parser.wert (upn, 'w', wMin),             // abstand von 0 bis p
           x0 = r * Math.cos (wMin),
           y0 = r * Math.sin (wMin);
    boolean beg = false, def1 = false;
    for (int i = 1; i <= n; i++) {
      double w  = wMin + i * dw,                         // parameter-wert
             r1 = Parser.wert (upn, 'w', w),
             x1 = r1 * Math.cos (w),
             y1 = r1 * Math.sin (w);
      // Like zeichnen, a segment at an undefined radius is left out; the next one starts with "M".
      boolean def0 = def1;
      def1 = !(Double.isNaN (y0) || Double.isNaN (y1));
      if (! def0 && def1) { s += (beg ? "M " : "") + svgXKY (x0, y0) + " L "; beg = true; }
      if (def1)          { s += svgXKY (x1, y1) + " ";   }
      x0 = x1;  y0 = y1;                                // werte fuer naechstes inkrement kopieren
    }
    // Removes the trailing space after the last point, or "M " itself when nothing is defined.
    s = s.substring (0, s.length() - (beg ? 1 : 2));
    s += "\" ";
    s += svgFarbe ("stroke", farbe) + " ";
    s += svgFarbe ("fill", -1) + " ";                   // strich, ohne fuellung
    s += "/>";
    // beschriftung
    if (name.equals("")) return s;
    double rB = Parser.wert(upn, 'w', pos1),
           xB = rB * Math.cos(pos1),
           yB = rB * Math.sin(pos1),
           w  = richtungswinkel(pos1);
    return s + "\n" + svgName (xB, yB, pos2, w);
  }

  // zeichnen

  public void zeichnen (Graphics2D g) {
    if (upn == null) return;
    g.setStroke (stifte[1]);
    g.setColor (aktiv() ? Color.red : COLORS[farbe]);
    int n = 1000;                                        // so viele punkte
    double dw = (wMax - wMin) / n;                       // winkel-differenz

    double r = Parser.wert (upn, 'w', wMin),             // abstand von 0 bis p
           x0 = r * Math.cos (wMin),
           y0 = r * Math.sin (wMin);
    for (int i = 1; i <= n; i++) {
      double w  = wMin + i * dw,                         // parameter-wert
             r1 = Parser.wert (upn, 'w', w),
             x1 = r1 * Math.cos (w),
             y1 = r1 * Math.sin (w);
      // kurve ist nur definiert in definitionsbereich
      boolean s = true;
      // A NaN r makes both x and y NaN, so checking y alone is enough to break the line at an
      // undefined radius.
      if (Double.isNaN (y0) || Double.isNaN (y1)) s = false;
      if (s)              linie (g, x0, y0, x1, y1);
      x0 = x1;  y0 = y1;                                 // werte fuer naechstes inkrement ber.
    }
    double[] pos = positionBeschriftung();
    g.setColor (Color.black);
    schreiben (g, name, pos);
  }

  // richtungswinkel in radiant zurueckgeben

  private double richtungswinkel (double w) {

    // tangentialvektor von (r(w) cos w, r(w) sin w)
    double r0 = Parser.wert (upn, 'w', w);                                   // abstand von 0 bis p
    Vector<String> upn1 = new Vector<String>();                               // ableitung von upn
    try { upn1 = Parser1.upn1(upn, 'w');  }     catch (ParserException e) { }
    double r1 = Parser.wert(upn1, 'w', w),
           tx = r1 * Math.cos(w) - r0 * Math.sin(w),
           ty = r1 * Math.sin(w) + r0 * Math.cos(w);// tangente in w
    // The normal is the tangent turned by -90 degrees; the same rule as in Kurve keeps the labels
    // on the same side.
    return Math.atan2 (tx, -ty);
  }

  // dummies, weil KurvePK nicht verschiebbar und skalierbar ist

  protected void  verschieben (double dx, double dy) { }
  protected void  skalieren   (double x, double y, double f) { }
}
