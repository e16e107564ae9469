/*
 * A point of a drawing (Zeichnung) that keeps its own coordinates x and y, renders itself as a
 * LaTeX pstricks fragment, as SVG and with Java2D, and recomputes its coordinates through the many
 * anpassen methods. Those methods set the point as an intersection of lines, circles and conics, a
 * tangent contact point, a triangle centre, a focus, a reflection, a division point or a point on
 * a function graph or curve. Most come in pairs: one takes its operands, and a no-argument form
 * passes the inherited fields such as l1, l2, k1, k2, p1, p2, p3, e1, par1 or h1. The low seven
 * bits of typ choose the mark, and bit 128 turns on the name label, placed by the angle pos1 and
 * the pixel distance pos2.
 */
import java.awt.Color;
import java.awt.Graphics2D;

//==============================================================================
public class Punkt extends Objekt {
//------------------------------------------------------------------------------
  public final static String typen[] = {"unsichtbar", "Punkt (.)",
                                        "Kreis (o)", "Kreuz (+)", "Kreuz (x)"};
  /**
   * Coordinates in drawing units; positionBeschriftung and setzenPos12 convert between these units
   * and pixels by dividing or multiplying by zeichnung.pix.
   */
  protected double x, y;

  // typ = 0:                 Unsichtbarer Punkt
  // typ = [1, 127]:          Sichtbarer Punkt
  // typ = [128, 255]:        Punkt mit Beschriftung

  // pos1 = Winkel der Namensbeschriftung [0-2pi]
  // pos2 = Abstand der Namensbeschriftung [Pixel]

//------------------------------------------------------------------------------
  public Punkt(String n, double x, double y, int t, Zeichnung z) {
    super(n, t, z);
    this.x = x;
    this.y = y;
    // An angle of 0 with a distance of 15 puts the label 15 pixels along the +x direction from the
    // point.
    pos1 = 0.0;
    pos2 = 15.0;
  }

//------------------------------------------------------------------------------
  public Punkt(double x, double y, Zeichnung z) {
    // typP | 128 keeps whatever mark typP selects and sets the label bit; the name stays empty, so
    // toLatex writes no label for such a point.
    this("", x, y, typP | 128, z);
  }

//------------------------------------------------------------------------------
  public Punkt(Zeichnung z) {
    this("", 0.0, 0.0, typP | 128, z);
  }

//------------------------------------------------------------------------------
  public Punkt(double x, double y) {
    // The drawing is null, so this form suits the temporary points built inside the intersection
    // and tangent methods, which this file reads only for x and y.
    this("", x, y, typP | 128, null);
  }

//------------------------------------------------------------------------------
  protected Objekt kopie(Zeichnung z) {
    // The copy gets the same name, coordinates and typ, but belongs to drawing z; kopierenNach(p)
    // is then applied to the copy.
    Punkt p = new Punkt(name, x, y, typ, z);
    kopierenNach(p);
    return p;
  }

//------------------------------------------------------------------------------
  protected double abstand(double x0, double y0) {
    // Euclidean distance from (x0, y0) to this point, in drawing units.
    double dx = x0 - x;
    double dy = y0 - y;
    return Math.sqrt(dx * dx + dy * dy);
  }

//------------------------------------------------------------------------------
  protected double[] positionBeschriftung() {
    final double[] posB = new double[2];
    // pos2 is a pixel distance; dividing by pix turns it into drawing units, and with G2D.drucker
    // set it is first multiplied by 5. Example: pos2 = 15 and pix = 30 give r = 0.5 on screen and
    // 2.5 with drucker.
    final double r = ((G2D.drucker ? 5 : 1) * pos2) / zeichnung.pix;
    // Polar offset: the label sits r away from the point in the direction pos1.
    posB[0] = x + r * Math.cos(pos1);
    posB[1] = y + r * Math.sin(pos1);
    return posB;
  }

//------------------------------------------------------------------------------
  protected void setzenPos12(double[] p) {
    // Inverse of positionBeschriftung: from a wanted label position p it stores the angle and the
    // distance in pixels.
    final double dx = p[0] - x;
    final double dy = p[1] - y;
    pos1 = Math.atan2(dy, dx);
    // atan2 returns values in (-pi, pi]; adding 2 pi moves negative angles into the documented
    // range [0, 2pi). Example: p straight below gives -pi/2, stored as 3pi/2.
    if (pos1 < 0.0) pos1 += 2.0 * Math.PI;
    // Multiplying by pix turns the distance back into pixels. Example: a distance of 0.5 with pix
    // = 30 stores pos2 = 15.
    pos2 = Math.sqrt(dx * dx + dy * dy) * zeichnung.pix;
  }

//------------------------------------------------------------------------------
  public String toString() {
    String s = super.toString();
    return s + "; x=" + x + "; y=" + y;
  }

//------------------------------------------------------------------------------
  public String toLatex() {
    final String f = zusatzLatex(1, farbe);
    // \rput places everything up to the closing brace at the point's coordinates, so the marks
    // below are drawn around the origin.
    String s = "\\rput" + latexXY(x, y) + "{";
    // Masking with 127 drops the label bit; code 0 or any code above 4 matches no case and writes
    // no mark.
    switch (typ & 127) {
      case 1:
        // Code 1 is a filled circle, code 2 is an outline circle, both of radius 0.8mm; codes 3
        // and 4 are a plus with 1mm arms and a diagonal cross with 0.8mm arms.
        s += "\\pscircle*" + f +"{0.8mm}";
        break;
      case 2:
        s += "\\pscircle" + f + "{0.8mm}";
        break;
      case 3:
        s += "\\psline"  + f + "(-1mm,0)(1mm,0)";
        s += "\\psline"  + f + "(0,-1mm)(0,1mm)";
        break;
      case 4:
        s += "\\psline"  + f + "(-0.8mm,-0.8mm)(0.8mm,0.8mm)";
        s += "\\psline"  + f + "(-0.8mm,0.8mm)(0.8mm,-0.8mm)";
        break;
    }
    // The label is written only when the label bit is set and the name is not empty.
    if ((typ >= 128) && (! name.equals("")))
      s += latexName(12.0 * pos2 / zeichnung.pix, pos1);
  // Closes the group opened by \rput.
  return s + "}";
  }

//------------------------------------------------------------------------------
  private String svgPunkt12(int fR, int fF) {
    // Circle of radius 3px centred at the local origin; toSVG passes -1 for whichever of stroke or
    // fill does not take the point's colour.
    String s = "<circle ";
    s += "cx=\"0\" ";
    s += "cy=\"0\" ";
    s += "r=\"3px\" ";
    s += svgFarbe("stroke", fR) + " ";
    s += svgFarbe("fill", fF) + " ";
    s += "/>";
    return s;
  }

//------------------------------------------------------------------------------
  private String svgPunkt3(int f) {
    String s;
    // Plus sign made of two 6-pixel lines through the local origin.
    s = svgLinePix(-3, 0, 3, 0, f) + "\n";
    s += svgLinePix(0, -3, 0, 3, f);
    return s;
  }

//------------------------------------------------------------------------------
  private String svgPunkt4(int f) {
    String s;
    // Diagonal cross made of two 6-pixel lines through the local origin.
    s = svgLinePix(-3, 3, 3, -3, f) + "\n";
    s += svgLinePix(-3, -3, 3, 3, f);
    return s;
  }

//------------------------------------------------------------------------------
  public String toSVG() {
    // Marks are drawn around 0,0 and the string ends with </g>, so the translation to (x, y)
    // applies to every mark and the label.
    String s = svgTranslate(x, y) + "\n";
    final int t = typ & 127;
    if (t == 1)
      s += svgPunkt12(-1, farbe);
    else if (t == 2)
      s += svgPunkt12(farbe, -1);
    else if (t == 3)
      s += svgPunkt3(farbe);
    else if (t == 4)
      s += svgPunkt4(farbe);
    // A newline goes before the label only when typ is above 128, that is when a mark code is
    // present; for typ 128 (invisible with label) the label follows the translation line directly.
    if (typ >= 128) {
      if (typ > 128) s += "\n";
      s += svgName(pos2, pos1);
    }
    s += "\n</g>";
    return s;
  }

//------------------------------------------------------------------------------
  public void zeichnen(Graphics2D g) {
    // Half-size of the mark: 3 pixels, or 15 with drucker, converted to drawing units. Example:
    // pix = 30 gives d = 0.1 on screen.
    final double d = (3 * (G2D.drucker ? 5 : 1)) / zeichnung.pix;
    final boolean istAktiv = aktiv();
    g.setColor(istAktiv ? Color.red : COLORS[farbe]);
    // The label bit is saved in beschriftung and cleared from typ so that the comparisons below
    // test the mark code alone; every path that had the bit set puts it back before returning.
    beschriftung = (typ >= 128);
    typ &= 127;
    if (typ == 0) {
      // An invisible point is not drawn when printing; on screen it appears as a light gray filled
      // dot, or red while it is active.
      if (G2D.drucker) {
        if (beschriftung) typ |= 128;
        return;
      }
      if (! istAktiv) g.setColor(Color.lightGray);
      kreis(g, x, y, d, true);
    } else if (typ == 1)
      kreis(g, x, y, d, true);
    else if (typ == 2)
      kreis(g, x, y, d, false);
    else if (typ == 3) {
      linie(g, x - d, y, x + d, y);
      linie(g, x, y - d, x, y + d);
    } else if (typ == 4) {
      linie(g, x - d, y - d, x + d, y + d);
      linie(g, x - d, y + d, x + d, y - d);
    }
    // With no label bit there is nothing to restore, so returning here leaves typ as it was.
    if (! beschriftung) return;
    typ |= 128;
    final double[] pos = positionBeschriftung();
    // The name is always drawn in black, even for an active point.
    g.setColor(Color.black);
    schreiben(g, name, pos);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenPunktGerade(Linie l, double par) {
    // If istReell rejects par, the method returns false and leaves the coordinates unchanged.
    if (! istReell(par)) return false;
    // Parametric form: par = 0 gives (x1, y1), par = 1 gives (x2, y2) and par = 0.5 the midpoint;
    // values outside [0, 1] lie on the extension of the line.
    x = l.x1 + par * (l.x2 - l.x1);
    y = l.y1 + par * (l.y2 - l.y1);
    return true;
  }

//------------------------------------------------------------------------------
  protected boolean anpassenFusspunkt(Linie l, Punkt p) {
    // The parameter from parameterFusspunkt goes through the parametric form, so a rejected
    // parameter also returns false.
    final double par = parameterFusspunkt(l, p);
    return anpassenPunktGerade(l, par);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenSchnittpunktGG(Linie l1, Linie l2) {
    final double[][] a = new double[2][2];
    final double[] b = new double[2];
    // Equating l1.P1 + s(l1.P2 - l1.P1) with l2.P1 + u(l2.P2 - l2.P1) gives the 2x2 system s*d1 -
    // u*d2 = l2.P1 - l1.P1, with d1 and d2 as the columns of a.
    a[0][0] = l1.x2 - l1.x1;
    a[0][1] = l2.x1 - l2.x2;
    b[0] = l2.x1 - l1.x1;
    a[1][0] = l1.y2 - l1.y1;
    a[1][1] = l2.y1 - l2.y2;
    b[1] = l2.y1 - l1.y1;
    final double[] loes = loesungLGS2(a, b);
    // When loesungLGS2 returns null, the point keeps its coordinates and the method returns false.
    if (loes == null) return false;
    // Only s, the parameter on l1, is needed. It is not clamped, so lines count as infinite.
    // Example: l1 (0,0)-(2,0) and l2 (1,-1)-(1,1) give s = 0.5, so the point is (1, 0).
    x = l1.x1 + loes[0] * (l1.x2 - l1.x1);
    y = l1.y1 + loes[0] * (l1.y2 - l1.y1);
    return true;
  }

//------------------------------------------------------------------------------
  protected boolean anpassenSchnittpunktGG() {
    return anpassenSchnittpunktGG(l1, l2);
  }

  /* Berechnet den Schnittpunkt von Gerade-Kreis
   * l: Gerade
   * k: Kreis
   * vz: Vorzeichen [-1,+1]
   * return: 0 = kein Schnittpunkt
   *         1 = Tangente
   *         2 = Sekante
   */

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGK(Linie l, Kreis k, int vz) {
    final double ux = l.x2 - l.x1;   // Richtungsvektor
    final double uy = l.y2 - l.y1;
    final double amx = l.x1 - k.x;   // Hilfsvektor
    final double amy = l.y1 - k.y;
    // Putting P = P1 + par*u into |P - M|^2 = r^2 gives a*par^2 + b*par + c = 0.
    final double a = ux * ux + uy * uy; // Hilfsgroessen
    final double b = 2 * (amx * ux + amy * uy);
    final double c = amx * amx + amy * amy - k.r * k.r;
    final double d = b * b - 4 * a * c;      // Diskriminante
    if (d < 0.0) return 0;                   // k. Schnittpunkt
    // vz picks the root. Example: the line (-2,0)-(2,0) and the unit circle at the origin give a =
    // 16, b = -16, c = 3, d = 64; vz = 1 gives par = 0.75, so the point is (1, 0), and vz = -1
    // gives (-1, 0).
    final double par = (-b + vz * Math.sqrt(d)) / (2 * a);    // Parameter des Schnittpunkts
    x = l.x1 + par * ux;
    y = l.y1 + par * uy;
    // Only an exact zero discriminant counts as a tangent; with no intersection (0) the point is
    // not moved.
    return (d == 0.0) ? 1 : 2;
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGK(int vz) {
    return anpassenSchnittpunktGK(l1, k1, vz);
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktKK(Kreis k1, Kreis k2, int vz) {
    final double ux = k2.x - k1.x; // Richtungsvektor mr1 -> mr2
    final double uy = k2.y - k1.y;
    // c is the distance between the two centres.
    final double c = Math.sqrt(ux * ux + uy * uy);
    // Concentric circles never move the point: 3 for identical radii, 0 otherwise.
    if (c == 0.0) return (k1.r == k2.r) ? 3 : 0; // 3 = identische Kreise
    // p is the distance from k2's centre, measured toward k1's centre, to the foot of the common
    // chord; if it exceeds k2.r the circles do not meet.
    final double p = (c * c + k2.r * k2.r - k1.r * k1.r) / (2.0 * c); // Mitternormale der Schnittpunkte
    if (Math.abs(p) > k2.r) return 0;
    final double h = Math.sqrt(k2.r * k2.r - p * p);  // Halber Abstand der Schnittpunkte
    final double sx = k2.x - p / c * ux; // Schnittpunkt der Mitternormale mit k2.auf mr1mr2
    final double sy = k2.y - p / c * uy;
    // The point is the chord foot moved h along the unit normal (-uy, ux)/c; vz picks the side.
    // Example: k1 at (0,0) and k2 at (8,0), both with r = 5, give p = 4, h = 3, so the point is
    // (4, 3*vz).
    x = sx - vz * h / c * uy;
    y = sy + vz * h / c * ux;
    // The result is 1 only when |p| equals k2.r exactly, that is when the circles touch.
    return (Math.abs(p) == k2.r) ? 1 : 2;  // Schnittpunkt
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktKK(int vz) {
    return anpassenSchnittpunktKK(k1, k2, vz);
  }

//------------------------------------------------------------------------------
  
  protected int anpassenSchnittpunktGEll(Linie l, Ellipse e, int vz) {
    final double a2 = e.a * e.a;
    final double b2 = e.b * e.b;
    // The angle w is e.w multiplied by DEG; the line's endpoints and the result go through
    // bildpunkt1 and bildpunkt2 with the same centre and angle.
    final double w = e.w * DEG;
    // Linie in das Koordinatensystem der Ellipse transformieren
    Punkt p1 = new Punkt(l.x1, l.y1);
    p1 = bildpunkt1(p1, e.x, e.y, w);
    Punkt p2 = new Punkt(l.x2, l.y2);
    p2 = bildpunkt1(p2, e.x, e.y, w);
    // Hilfsgroessen
    double x, d, y;
    // The formulas below are those of x^2/a^2 + y^2/b^2 = 1. A nearly vertical transformed line
    // has a single x, and y follows from the ellipse equation; a value within EPS of zero counts
    // as a tangent and is clamped to zero.
    if (Math.abs(p2.x - p1.x) < EPS) {
      x = (p1.x + p2.x) / 2.0;
      d = a2 - x * x;
      if (d <= -EPS) return 0;
      if (d < EPS) d = 0.0;
      y = vz * e.b * Math.sqrt(d) / e.a;
    } else {
      final double m = (p2.y - p1.y) / (p2.x - p1.x);
      final double t = p1.y - m * p1.x;
      // Substituting y = m x + t gives (b^2 + m^2 a^2) x^2 + 2 a^2 m t x + a^2 (t^2 - b^2) = 0,
      // whose quarter discriminant is this d. Example: a = 2, b = 1 and the line y = 0 give d = 4
      // and x = 2*vz.
      d = a2 * b2 * (b2 + m * m * a2 - t * t); // Diskriminante
      if (d <= -EPS) return 0;
      if (d < EPS) d = 0.0;
      x = (-a2 * m * t + vz * Math.sqrt(d)) / (b2 + m * m * a2);
      y = m * x + t;
    }
    // Rueckfuehren der Koordinaten
    final Punkt p3 = new Punkt(x, y);
    // The locals x and y shadow the fields, so the result is stored through this.x and this.y.
    final Punkt p4 = bildpunkt2(p3, e.x, e.y, w);
    this.x = p4.x;
    this.y = p4.y;
    // d was clamped to zero within EPS, so near-tangent lines also report 1.
    return (d == 0.0) ? 1 : 2;
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGEll(int vz) {
    return anpassenSchnittpunktGEll(l1, e1, vz);
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGPar(Linie l, Parabel p, int vz) {
    // Beruecksichtigen des Oeffnungswinkels
    Punkt p1 = new Punkt(l.x1, l.y1);
    p1 = bildpunkt1(p1, p.x, p.y, p.w * DEG);
    Punkt p2 = new Punkt(l.x2, l.y2);
    p2 = bildpunkt1(p2, p.x, p.y, p.w * DEG);
    // Hilfsgroessen
    double x, d, y;
    // In the parabola's frame the curve is y^2 = 2 par x. A nearly vertical line needs x >= 0,
    // with x within EPS of zero clamped to zero, and then y = vz * sqrt(2 par x).
    if (Math.abs(p2.x - p1.x) < EPS) {
      x = (p1.x + p2.x) / 2.0;
      if (x <= -EPS) return 0;
      if (x < EPS) x = 0.0;
      d = 2.0 * p.par * x;
      y = vz * Math.sqrt(d);
    } else {
      final double m = (p2.y - p1.y) / (p2.x - p1.x);
      final double t = p1.y - m * p1.x;
      // Quarter discriminant of m^2 x^2 + (2mt - 2par) x + t^2 = 0. Example: par = 1 and the line
      // y = x give d = 1; vz = 1 gives (2, 2) and vz = -1 the vertex (0, 0).
      d = p.par*(p.par - 2.0 * m * t); // Diskriminante
      if (d <= -EPS) return 0;
      if (d < EPS) d = 0.0;
      // Root of m²x² + (2mt − 2par)x + t² = 0; for a line parallel to the axis (m = 0) the
      // equation is linear, with the one root t²/(2par).
      if (Math.abs(m) < EPS) { x = t * t / (2.0 * p.par); d = 0.0; }
      else x = (p.par - m * t + vz * Math.sqrt(d)) / (m * m);
      y = m * x + t;
    }
    // Rueckfuehren der Koordinaten
    final Punkt p3 = new Punkt(x, y);
    final Punkt p4 = bildpunkt2(p3, p.x, p.y, p.w * DEG);
    this.x = p4.x;
    this.y = p4.y;
    // Both the clamped tangent case and the linear case for m near zero set d to zero, so they
    // report 1.
    return (d == 0.0) ? 1 : 2;
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGPar(int vz) {
    return anpassenSchnittpunktGPar(l1, par1, vz);
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGHyp(Linie l, Hyperbel h, int vz) {
    final double a2 = h.a * h.a;
    final double b2 = h.b * h.b;
    final double w = h.w * DEG;
    Punkt p1 = new Punkt(l.x1, l.y1); // Beruecksichtigen des Oeffnungswinkels
    p1 = bildpunkt1(p1, h.x, h.y, w);
    Punkt p2 = new Punkt(l.x2, l.y2);
    p2 = bildpunkt1(p2, h.x, h.y, w);
    double x, d, y;
    // In the hyperbola's frame the curve is x^2/a^2 - y^2/b^2 = 1. A nearly vertical line needs
    // |x| >= a, and then y = vz * b * sqrt(x^2 - a^2) / a.
    if (Math.abs(p2.x - p1.x) < EPS) {
      x = (p1.x + p2.x) / 2.0;
      d = x * x - a2;
      if (d <= -EPS) return 0;
      if (d < EPS) d = 0.0;
      y = vz * h.b * Math.sqrt(d) / h.a;
    } else {
      final double m = (p2.y - p1.y) / (p2.x - p1.x);
      final double t = p1.y - m * p1.x;
      // Quarter discriminant of (b^2 - a^2 m^2) x^2 - 2 a^2 m t x - a^2 (t^2 + b^2) = 0,
      // multiplied through so that it fits the denominator below. Example: a = b = 1 and the line
      // y = 0 give d = 1 and x = -vz, so vz = 1 gives the vertex (-1, 0).
      d = -a2 * b2 * (-b2 + m * m * a2 - t * t); // Diskriminante
      if (d <= -EPS) return 0;
      if (d < EPS) d = 0.0;
      // The denominator m²a² − b² is zero when the line is parallel to an asymptote; then the
      // equation is linear, with one root, or none for the asymptote itself (t = 0).
      if (Math.abs(-b2 + m * m * a2) < EPS) {
        if (Math.abs(t) < EPS) return 0;
        x = -(t * t + b2) / (2.0 * m * t); d = 0.0; }
      else x = (-a2 * m * t + vz * Math.sqrt(d)) / (-b2 + m * m * a2);
      y = m * x + t;
    }
    // Rueckfuehren der Koordinaten
    final Punkt p3 = new Punkt(x, y);
    final Punkt p4 = bildpunkt2(p3, h.x, h.y, w);
    this.x = p4.x;
    this.y = p4.y;
    return (d == 0.0) ? 1 : 2;
  }

//------------------------------------------------------------------------------
  protected int anpassenSchnittpunktGHyp(int vz) {
    return anpassenSchnittpunktGHyp(l1, h1, vz);
  }

//------------------------------------------------------------------------------
  protected void anpassenMittelpunktKreis(Kreis k) {
    // Copies the circle's centre; the method always succeeds, as do the ellipse and hyperbola
    // forms below.
    x = k.x;
    y = k.y;
  }

//------------------------------------------------------------------------------
  protected void anpassenMittelpunktEllipse(Ellipse e) {
    x = e.x;
    y = e.y;
  }

//------------------------------------------------------------------------------
  protected void anpassenMittelpunktHyperbel(Hyperbel h) {
    x = h.x;
    y = h.y;
  }

/* Berechnet Beruehrpunkte der Tangenten an einem Kreis durch einen Punkt
 * k: Kreis
 * p: Punkt ausserhalb des Kreises
 * vz: Vorzeichen [-1,+1]
 * return: 0 = Punkt ergibt keine Tangente
 *         1 = Punkt auf Peripherie
 *         2 = zwei Beruehrpunkte
 */

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteKreis(Kreis k, Punkt p, int vz) {
    final double dx = p.x - k.x;
    final double dy = p.y - k.y;
    // rp is the distance from p to the circle's centre.
    final double rp = Math.sqrt(dx * dx+ dy * dy);       // Abstand Punkt - Mittelpunkt
    if (rp <= k.r - EPS) return 0;    // Punkt innerhalb des Kreises
    // A point within EPS of the circumference is pushed radially onto the circle by scaling its
    // offset by r/rp, and it is its own single contact point.
    if (rp < k.r + EPS) {
      final double f = k.r / rp;
      x = k.x + f * dx;
      y = k.y + f * dy;
      return 1;
    }
    // The contact points lie on the circle around p whose radius is the tangent length sqrt(rp^2 -
    // r^2), so they are the circle-circle intersections below. Example: radius 3 at the origin and
    // p = (5,0) give radius 4 and contact points (1.8, 2.4*vz).
    final double r = Math.sqrt(rp * rp - k.r * k.r);          // Kreisradius
    final Kreis kP = new Kreis(p.x, p.y, r, zeichnung);
    // The return value of the circle-circle intersection is not checked; outside points always
    // report 2.
    anpassenSchnittpunktKK(k, kP, vz);
    return 2;
  }

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteKreis(int vz) {
    return anpassenBeruehrpunktTangenteKreis(k1, p1, vz);
  }

  /* Methode legt die Beruehrpunkte der Tangente an eine Ellipse durch einen Punkt der Ellipsenebene fest.
   * e: Ellipse
   * p: Punkt der Ellipsenebene
   * vz: Vorzeichen [-1,+1]
   * return: 0 = Punkt ergibt keine Beruehrtangente
   *         1 = Punkt auf Peripherie der Ellipse
   *         2 = zwei Beruehrpunkte mit verschiedenen Beruehrtangenten
   */

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteEllipse(Ellipse e, Punkt p, int vz) {
    final double a = e.a;
    final double b = e.b;
    final double w = e.w * DEG;
    final double a2 = a * a;
    final double b2 = b * b;
    // Beruecksichtigen des Oeffnungswinkels
    final Punkt hp1 = bildpunkt1(p, e.x, e.y, w);
    final double x = hp1.x;
    final double y = hp1.y;
    // diskr is a^2 b^2 (x^2/a^2 + y^2/b^2 - 1) for the transformed point. Dividing by a^2 b^2
    // makes the EPS test independent of the ellipse's size, and a negative value (inside the
    // ellipse) returns 0.
    final double diskr = a2 * y * y + b2 * x * x - a2 * b2;
    if (diskr / (a2 * b2) <= -EPS) return 0;
    int n = 2;
    // Hilfsgroessen
    final Punkt hp2;
    if (diskr / (a2 * b2) < EPS) {      // Sonderfall: Punkt auf Peripherie
      // A point on the ellipse within tolerance is scaled radially so that it satisfies the
      // equation exactly.
      final double f = 1.0/ Math.sqrt(x * x / a2 + y * y / b2);
      hp2 = new Punkt(f * x, f * y);
      n = 1;
    } else if (Math.abs(x + a) < EPS)  {   // Sonderfall: x=-a
      if (vz == 1)
        hp2 = new Punkt(-a, 0.0);
      else {
        final double m = (b2 - y * y) / (2 * a * y);
        final double t = y + m * a;
        hp2 = new Punkt(-a2 * m / t, b2 / t);
      }
    } else if (Math.abs(x - a) < EPS) {   // Sonderfall: x=a
      if (vz == 1)
        hp2 = new Punkt(a, 0.0);
      else {
        final double m = (b2 - y * y) / (-2 * a * y);
        final double t = y - m * a;
        hp2 = new Punkt(-a2 * m / t, b2 / t);
      }
    } else {
      // The tangent y = m x + t through (x, y) needs t^2 = a^2 m^2 + b^2, which gives this root
      // for m; its contact point is (-a^2 m / t, b^2 / t). Example: a = 2, b = 1 and p = (0,2)
      // give m = 0.866*vz, t = 2, and for vz = 1 the point (-1.732, 0.5).
      final double m = (-x * y + vz * Math.sqrt(diskr)) / (a2 - x * x);
      final double t = y - m * x;
      hp2 = new Punkt( -a2 * m / t, b2 / t);
    }
    // Rueckfuehren der Koordinaten
    final Punkt bp = bildpunkt2(hp2, e.x, e.y, w);
    this.x = bp.x;
    this.y = bp.y;
    // The drawing is taken from p, as in the parabola and hyperbola versions.
    this.zeichnung = p.zeichnung;
    return n;
  }

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteEllipse(int vz) {
    return anpassenBeruehrpunktTangenteEllipse(e1, p1, vz);
  }

  /* Methode legt die Beruehrpunkte der Tangente an eine Parabel durch einen Punkt der Parabelebene fest.
   * pb: Parabel
   * p: Punkt der Parabelebene
   * vz: Vorzeichen [-1,+1]
   * return: 0 = Punkt ergibt keine Beruehrtangente
   *         1 = Punkt auf der Parabel
   *         2 = zwei Beruehrpunkte mit verschiedenen Beruehrtangenten
   */

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteParabel(Parabel pb, Punkt p, int vz) {
    final double par = pb.par;
    final double w = pb.w * DEG;
    Punkt hp1 = bildpunkt1(p, pb.x, pb.y, w);
    final double x = hp1.x;
    final double y = hp1.y;
    // diskr = y^2 - 2 par x is negative for points inside the parabola y^2 = 2 par x, and those
    // return 0.
    final double diskr = y * y - 2 * par * x;
    if (diskr <= -EPS) return 0;
    int n = 2;
    // Hilfsgroessen
    final Punkt hp2;
    if (diskr < EPS) {   // Sonderfall: Punkt auf Peripherie
      // A point on the parabola has its x rescaled to y^2 / (2 par), the point of the curve at the
      // same y; when x is exactly zero the factor is 1, which avoids 0/0.
      final double f = (x == 0.0) ? 1.0 : y * y / (2.0 * par * x);
      hp2 = new Punkt(f * x, y);
      n = 1;
    } else if (Math.abs(x) < EPS) {    // Sonderfall: x=0
      if (vz == 1)
        hp2 = new Punkt(0.0, 0.0);
      else
        hp2 = new Punkt(2.0 * y * y / par, 2.0 * y);
    } else {
      // The tangent y = m x + par/(2m) through (x, y) gives 2x m^2 - 2y m + par = 0, and its
      // contact point is (t/m, par/m). Example: par = 1 and p = (-2,0) with vz = 1 give m = -0.5,
      // t = -1 and the point (2, -2).
      final double m = (y + vz * Math.sqrt(diskr)) / (2.0 * x);
      final double t = par / (2.0 * m);
      hp2 = new Punkt(t / m, par / m);
    }
    // Rueckfuehren der Koordinaten
    final Punkt bp = bildpunkt2(hp2, pb.x, pb.y, w);
    this.x = bp.x;
    this.y = bp.y;
    this.zeichnung = p.zeichnung;
    return n;
  }

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteParabel(int vz) {
    return anpassenBeruehrpunktTangenteParabel(par1, p1, vz);
  }

  /* Methode legt die Beruehrpunkte der Tangente an eine Hyperbel durch einen Punkt der Hyperbelebene fest.
   * h: Hyperbel
   * p: Punkt der Hyperbelebene
   * vz: Vorzeichen [-1,+1]
   * return: 0 = Punkt ergibt keine Beruehrtangente
   *         1 = Punkt auf der Hyperbel
   *         2 = zwei Beruehrpunkte mit verschiedenen Beruehrtangenten
   */

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteHyperbel(Hyperbel h, Punkt p, int vz) {
    // The centre of the hyperbola returns 0 before any transformation.
    if ((p.x == h.x) && (p.y == h.y)) return 0;
    final double a = h.a;
    final double b = h.b;
    final double w = h.w * DEG;
    final double a2 = a * a;
    final double b2 = b * b;
    // Beruecksichtigen des Oeffnungswinkels
    final Punkt hp1 = bildpunkt1(p, h.x, h.y, w);
    // diskr is a^2 b^2 (1 - x^2/a^2 + y^2/b^2), so it is negative where x^2/a^2 - y^2/b^2 > 1, the
    // region that holds a branch, which admits no tangent and returns 0.
    final double diskr = a2 * hp1.y * hp1.y - b2 * hp1.x * hp1.x + a2 * b2;
    if (diskr / (a2 * b2) <= -EPS) return 0;
    int n = 2;
    final double x = hp1.x;
    final double y = hp1.y;
    // Hilfsgroessen
    final Punkt hp2;
    if (diskr / (a2 * b2) < EPS) {      // Sonderfall: Punkt auf Peripherie
      // A point on the hyperbola within tolerance is scaled from the centre so that it satisfies
      // x^2/a^2 - y^2/b^2 = 1 exactly.
      final double f = 1 / Math.sqrt(x * x / a2 - y * y / b2);
      hp2 = new Punkt(f * x, f * y);
      n = 1;
    } else if (Math.abs(x + a) < EPS)  {   // Sonderfall: x=-a
      if (vz == 1)
        hp2 = new Punkt(-a, 0.0);
      else {
        final double m = (-b2 - y * y) / (2.0 * a * y);
        final double t = y + m * a;
        hp2 = new Punkt(-a2 * m / t, -b2 / t);
      }
    } else if (Math.abs(x - a) < EPS) {   // Sonderfall: x=a
      if (vz == 1)
        hp2 = new Punkt(a, 0.0);
      else {
        final double m = (b2 + y * y) / (2.0 * a * y);
        final double t = y - m * a;
        hp2 = new Punkt(-a2 * m / t, -b2 / t);
      }
    } else {
      // For the hyperbola the tangent y = m x + t needs t^2 = a^2 m^2 - b^2, and its contact point
      // is (-a^2 m / t, -b^2 / t).
      final double m = (-x * y + vz * Math.sqrt(diskr)) / (a2 - x * x);
      final double t = y - m * x;
      hp2 = new Punkt( -a2 * m / t, -b2 / t);
    }
    // Rueckfuehren der Koordinaten
    final Punkt bp = bildpunkt2(hp2, h.x, h.y, w);
    this.x = bp.x;
    this.y = bp.y;
    zeichnung = p.zeichnung;
    return n;
  }

//------------------------------------------------------------------------------
  protected int anpassenBeruehrpunktTangenteHyperbel(int vz) {
    return anpassenBeruehrpunktTangenteHyperbel(h1, p1, vz);
  }

  //------------------------------------------------------------------------------
  protected boolean anpassenTeilungspunkt(Punkt p1, Punkt p2, double lambda) {
    // The point divides p1p2 in the ratio lambda: (p1 + lambda*p2)/(1 + lambda). An infinite
    // lambda is taken as p2, NaN and -1 return false, lambda = 0 gives p1, and lambda = 2 with p1
    // = (0,0) and p2 = (3,0) gives (2, 0).
    if (Double.isInfinite(lambda)) {
      x = p2.x;
      y = p2.y;
    } else if (Double.isNaN(lambda))
      return false;
    else if (lambda == -1.0)
      return false;
    else {
      x = (p1.x + lambda * p2.x) / (1.0 + lambda);
      y = (p1.y + lambda * p2.y) / (1.0 + lambda);
    }
    return true;
  }

//------------------------------------------------------------------------------
  protected boolean anpassenTeilungspunkt(double lambda) {
    return anpassenTeilungspunkt(p1, p2, lambda);
  }

//------------------------------------------------------------------------------
  protected void anpassenAchsenspiegelung(Linie a, Punkt p) {
    // The reflection of p in the line is 2S - p, where S is the foot of the perpendicular from p.
    final Punkt sp = fusspunkt(a, p);
    x = 2.0 * sp.x - p.x;
    y = 2.0 * sp.y - p.y;
  }

//------------------------------------------------------------------------------
  protected void anpassenAchsenspiegelung() {
    anpassenAchsenspiegelung(l1, p1);
  }

//------------------------------------------------------------------------------
  protected void anpassenPunktspiegelung(Punkt z, Punkt p) {
    // Reflection of p through z: z is the midpoint of p and the result.
    x = 2.0 * z.x - p.x;
    y = 2.0 * z.y - p.y;
  }

//------------------------------------------------------------------------------
  protected void anpassenPunktspiegelung() {
    anpassenPunktspiegelung(p1, p2);
  }

/* Methode zum Anpassen baryzentrischer Koordinaten
 * e1, e2, e3: Punkte des Dreiecks
 * bz1, bz2, bz3: baryzentrische Koordinaten
 * return: false, wenn kein Dreieck vorliegt oder die Summe der Koordinaten 0 ist
 */

//------------------------------------------------------------------------------
  private boolean anpassenBaryzentrischeKoordinaten(Punkt e1, Punkt e2, Punkt e3,
                                                    double bz1, double bz2, double bz3) {
    // The result is the weighted average of the vertices with the weights normalised by their sum;
    // a zero sum or a failed istDreieck check returns false and keeps the coordinates.
    if (! istDreieck(e1, e2, e3)) return false;
    final double s = bz1 + bz2 + bz3;
    if (s == 0.0) return false;
    x = (bz1 * e1.x + bz2 * e2.x + bz3 * e3.x) / s;
    y = (bz1 * e1.y + bz2 * e2.y + bz3 * e3.y) / s;
    return true;
  }

//------------------------------------------------------------------------------
  protected boolean anpassenAnkreisMittelpunkt(Punkt e1, Punkt e2, Punkt e3) {
    final double[] s = seiten(e1, e2, e3); // Seitenlaengen
    // The weights are the side lengths from seiten with the first one negated; the incircle form
    // below uses them unchanged.
    return anpassenBaryzentrischeKoordinaten(e1, e2, e3, -s[0], s[1], s[2]);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenAnkreisMittelpunkt() {
    return anpassenAnkreisMittelpunkt(p1, p2, p3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenFeuerbachMittelpunkt(Punkt e1, Punkt e2, Punkt e3) {
    final double[] s = seiten(e1, e2, e3); // Seitenlaengen
    final double[] w = winkel(e1, e2, e3); // Innenwinkel
    // Each weight is a side length times the cosine of the difference of two interior angles from
    // winkel.
    final double bz1 = s[0] * Math.cos(w[1] - w[2]);
    final double bz2 = s[1] * Math.cos(w[2] - w[0]);
    final double bz3 = s[2] * Math.cos(w[0] - w[1]);
    return anpassenBaryzentrischeKoordinaten(e1, e2, e3, bz1, bz2, bz3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenFeuerbachMittelpunkt() {
    return anpassenFeuerbachMittelpunkt(p1, p2, p3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenHoehenSchnittpunkt(Punkt e1, Punkt e2, Punkt e3) {
    double[] w = winkel(e1, e2, e3); //Winkel
    // The weights are the tangents of the interior angles, the same as tan A : tan B : tan C when
    // w[i] is the angle at the i-th vertex.
    final double bz1 = Math.tan(w[0]);
    final double bz2 = Math.tan(w[1]);
    final double bz3 = Math.tan(w[2]);
    return anpassenBaryzentrischeKoordinaten(e1, e2, e3, bz1, bz2, bz3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenHoehenSchnittpunkt() {
    return anpassenHoehenSchnittpunkt(p1, p2, p3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenInkreisMittelpunkt(Punkt e1, Punkt e2, Punkt e3) {
    final double[] s = seiten(e1, e2, e3); // Seitenlaengen
    return anpassenBaryzentrischeKoordinaten(e1, e2, e3, s[0], s[1], s[2]);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenInkreisMittelpunkt() {
    return anpassenInkreisMittelpunkt(p1, p2, p3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenSchwerpunkt(Punkt e1, Punkt e2, Punkt e3) {
    if (! istDreieck(e1, e2, e3)) return false;
    // The centroid is the plain mean of the vertices and needs no weights.
    x = (e1.x + e2.x +e3.x) / 3.0;
    y = (e1.y + e2.y + e3.y) / 3.0;
    return true;
  }

//------------------------------------------------------------------------------
  protected boolean anpassenSchwerpunkt() {
    return anpassenSchwerpunkt(p1, p2, p3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenUmkreisMittelpunkt(Punkt e1, Punkt e2, Punkt e3) {
    double[] w = winkel(e1, e2, e3); //Winkel
    // The weights are the sines of twice the interior angles.
    final double bz1 = Math.sin(2.0 * w[0]);
    final double bz2 = Math.sin(2.0 * w[1]);
    final double bz3 = Math.sin(2.0 * w[2]);
    return anpassenBaryzentrischeKoordinaten(e1, e2, e3, bz1, bz2, bz3);
  }

//------------------------------------------------------------------------------
  protected boolean anpassenUmkreisMittelpunkt() {
    return anpassenUmkreisMittelpunkt(p1, p2, p3);
  }

/* Berechnet Brennpunkt an einer Ellipse
 * e: Ellipse
 * vz: Vorzeichen [-1, +1]
 */

//------------------------------------------------------------------------------
  protected void anpassenBrennpunktEllipse(Ellipse e, int vz) {
    final double w = e.w * DEG;
    // The focus lies sqrt(a^2 - b^2) from the centre along the direction w, on the side chosen by
    // vz. Example: a = 5 and b = 3 give 4.
    final double r = Math.sqrt(e.a * e.a - e.b * e.b); // Linearer Abstand
    x = e.x + vz * r * Math.cos(w);
    y = e.y + vz * r * Math.sin(w);
  }

//------------------------------------------------------------------------------
  protected void anpassenBrennpunktParabel(Parabel p) {
    final double w = p.w * DEG;
    // The focus lies par/2 from the vertex (x, y) along w, on one side only.
    final double r = p.par / 2.0; // Linearer Abstand = Parameter/2
    x = p.x + r * Math.cos(w);
    y = p.y + r * Math.sin(w);
  }

/* Berechnet Brennpunkt an einer Hyperbel
 * h: Hyperbel
 * vz: Vorzeichen [-1, +1]
 */

//------------------------------------------------------------------------------
  protected void anpassenBrennpunktHyperbel(Hyperbel h, int vz) {
    final double w = h.w * DEG;
    // The focus lies sqrt(a^2 + b^2) from the centre along w, on the side chosen by vz. Example: a
    // = 3 and b = 4 give 5.
    final double r = Math.sqrt(h.a * h.a + h.b * h.b); // Linearer Abstand
    x = h.x + vz * r * Math.cos(w);
    y = h.y + vz * r * Math.sin(w);
  }

/* Anpassung Funktionsgraph-Punkt
 * f:        Funktionsgraph
 * x:        x-Koordinate
 * return:   false bei nicht reellem Wert
 */

//------------------------------------------------------------------------------
  protected boolean anpassenFunktionsgraph(Funktion f, double x) {
    if (! istReell(x)) return false;
    // y comes from evaluating the function's upn with wertX; the coordinates change only when both
    // x and y pass istReell.
    final double y = Parser.wertX(f.upn, x);
    if (! istReell(y)) return false;
    this.x = x;
    this.y = y;
    return true;
  }

/* Anpassung Kurven-Punkt
 * k:      Kurve
 * t:      Laufparameter
 * return: false bei nicht reellem Wert
 */

//------------------------------------------------------------------------------
  protected boolean anpassenKurve(Kurve k, double t) {
    if (! istReell(t)) return false;
    // t is substituted for the variable 't' in both coordinate expressions; either result failing
    // istReell leaves the point unchanged.
    final double x = Parser.wert(k.upnX, 't', t);
    if (! istReell(x)) return false;
    final double y = Parser.wert(k.upnY, 't', t);
    if (! istReell(y)) return false;
    this.x = x;
    this.y = y;
    return true;
  }

/* Anpassung PK-Kurven-Punkt
 * k:      PK-Kurve
 * w:      Winkel [Radiant]
 * return: false bei nicht reellem Wert
 */

//------------------------------------------------------------------------------
  protected boolean anpassenKurvePK(KurvePK k, double w) {
    if (! istReell(w)) return false;
    // The expression gives the radius for the angle w, and the point is (r cos w, r sin w).
    // Example: w = pi/2 and r = 2 give (0, 2).
    final double r = Parser.wert(k.upn, 'w', w);
    if (! istReell(r)) return false;
    final double x = r * Math.cos(w);
    final double y = r * Math.sin(w);
    this.x = x;
    this.y = y;
    return true;
  }

//------------------------------------------------------------------------------
  protected void verschieben(double dx, double dy) {
    x += dx;
    y += dy;
  }

//------------------------------------------------------------------------------
  protected void skalieren(double x0, double y0, double f) {
    // Scaling about (x0, y0) by f. Example: f = 2, centre (1,1) and the point (2,3) give (3,5); f
    // = 0 moves the point onto the centre.
    x = x0 + f * (x - x0);
    y = y0 + f * (y - y0);
}

//==============================================================================
}
//==============================================================================
