/*
 * An angle mark drawn as an arc of radius 0.5 around the vertex (x, y), starting at w0 degrees and
 * spanning wi degrees. The label sits at fraction pos1 of the span, pos2 pixels from the vertex;
 * positionBeschriftung and setzenPos12 convert between that form and drawing coordinates. The
 * anpassen methods recompute vertex, w0 and wi from three points or from two lines. toString
 * temporarily turns Greek characters in the name into bracketed words and afterwards converts all
 * bracketed words back, so after the call the name holds Greek characters.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class Winkel extends Objekt { // Winkel gegen den Uhrzeigersinn

    /**
     * Kept in the same order as griechisch(i), so index i links each bracketed word to its
     * character.
     */
    private static String[] GRIECHISCH = {
        "<alpha>", "<beta>", "<gamma>", "<delta>", "<epsilon>", "<zeta>", "<eta>", "<theta>", "<iota>",
        "<kappa>", "<lambda>", "<my>", "<ny>", "<xi>", "<omikron>", "<pi>", "<rho>", "<sigma>", "<tau>",
        "<ypsilon>", "<phi>", "<chi>", "<psi>", "<omega>"
    };

    protected static String[] LATEX_GRIECHISCH = {
        "\\alpha", "\\beta", "\\gamma", "\\delta", "\\varepsilon", "\\zeta", "\\eta", "\\vartheta", "\\iota",
        "\\kappa", "\\lambda", "\\mu", "\\nu", "\\xi", "\\omikron", "\\pi", "\\rho", "\\sigma", "\\tau",
        "\\upsilon", "\\phi", "\\chi", "\\psi", "\\omega"
    };

    protected static String[] HTML_GRIECHISCH = {
        "&#945;", "&#946;", "&#947;", "&#948;", "&#949;", "&#950;", "&#951;", "&#952;", "&#953;",
        "&#954;", "&#955;", "&#956;", "&#957;", "&#958;", "&#959;", "&#960;", "&#961;", "&#963;", "&#964;",
        "&#965;", "&#966;", "&#967;", "&#968;", "&#969;"
    };

    protected double x, y; // Scheitelpunkt in der Zeichnung
    protected double w0, wi; // Startwinkel und Winkelintervall in °

    public Winkel(String n, double x, double y, double w0, double wi, Zeichnung z) {
        super(n, 1, z);
        this.x = x;
        this.y = y;
        this.w0 = w0;
        this.wi = wi;
        pos1 = 0.5; // Mitte des Winkels
        pos2 = 15;
    }
    public Winkel(Zeichnung z) {
        this("", 0.0, 0.0, 0.0, 90.0, z);
    }

    @Override
	protected Objekt kopie(Zeichnung z) {
        Winkel w = new Winkel(name, x, y, w0, wi, z);
        kopierenNach(w);
        return w;
    }

    @Override
	protected double abstand(double x0, double y0) {
        // Picking measures from the point 0.25 from the vertex along the bisector w0 + wi/2, which
        // is halfway out along the arc's radius of 0.5.
        double w = (w0 + wi/2) * DEG;
        double xW = x + 0.25 * Math.cos(w);
        double yW = y + 0.25 * Math.sin(w);
        double dx = x0 - xW;
        double dy = y0 - yW;
        return Math.sqrt(dx*dx + dy*dy);
    }

    @Override
	protected double[] positionBeschriftung() {
        double[] posB = new double[2];
        double rB = (G2D.drucker ? 5 : 1) * pos2 / zeichnung.pix; // Abstand von der Mitte
        // The label direction is interpolated across the span; for example, w0 = 30, wi = 60 and
        // pos1 = 0.5 give 60 degrees.
        double w = (w0 + pos1*wi) * DEG;
        posB[0] = x + rB * Math.cos(w);
        posB[1] = y + rB * Math.sin(w);
        return posB;
    }

    @Override
	protected void setzenPos12(double[] p) {
        double dx = p[0] - x;
        double dy = p[1] - y;
        // This is the angle of p measured from the start w0; for example, w0 = 30 with p at -90
        // degrees gives -120, which becomes 240.
        double dw = Math.atan2(dy, dx)/DEG - w0;
        if (dw < 0) dw += 360;
        // The fraction is clamped to [0, 1], so a point outside the span puts the label at one end
        // of the arc.
        pos1 = dw / wi;
        if (pos1 < 0) pos1 = 0;
        if (pos1 > 1) pos1 = 1;
        pos2 = Math.sqrt(dx*dx + dy*dy) * zeichnung.pix; // Pixel
    }

    @Override
	public String toString() {
        umwandelnKlammer(); // griech.Buchst.: alpha, beta, ... -> <alpha>, <beta>, ...
        String s = super.toString();
        umwandelnUnicode(); // <alpha>, <beta>, ... -> alpha, beta, ...
        s = s + "; x=" + x + "; y=" + y;
        s = s + "; w0=" + w0 + "; wi=" + wi;
        return s;
    }

    @Override
	public String toLatex() {
        String s = "\\psarc" + latexXY(x, y) + "{0.5}"; // r = 0.5
        s = s + latexPar(w0);
        double w1 = w0 + wi;
        // The end angle is passed on wrapped; for example, w0 = 300 and wi = 90 give 30.
        if (w1 > 360) w1 -= 360;
        s = s + latexPar(w1);
        if (name.equals("")) return s;
        // The LaTeX label radius uses a factor of 12 over pix.
        double r = 12 * pos2 / zeichnung.pix;
        s = s + "\n" + latexName(x, y, r, (w0 + pos1*wi) * DEG);
        return s;
    }

    @Override
	public String toSVG() {
        double r = 0.5;
        String s = svgPathKreisbogen(x, y, r, w0, wi, 1, farbe);
        if (name.equals("")) return s;
        s = s + "\n" + svgName(x, y, pos2, (w0 + pos1*wi) * DEG);
        return s;
    }

    @Override
	public void zeichnen(Graphics2D g) {
        g.setStroke(stifte[typ]);
        g.setColor(aktiv() ? Color.red : Color.black);
        double r = 0.5;
        // Because of the flipped y axis, the arc starts at 360 - w0 - wi and has extent wi; for
        // example, w0 = 30 and wi = 60 start it at 270.
        Arc2D.Double k = new Arc2D.Double(x-r, y-r, 2*r, 2*r, 360 - w0 - wi, wi, Arc2D.OPEN); // y-Achse ist spiegelverkehrt
        g.draw(k);
        g.setColor(Color.black);
        double[] pos = positionBeschriftung();
        schreiben(g, name, pos);
    }

    @Override
	protected void verschieben(double dx, double dy) {
        x += dx;
        y += dy;
    }

    @Override
	protected void skalieren(double x0, double y0, double f) {
        x = x0 + f*(x - x0);
        y = y0 + f*(y - y0);
        // A negative factor reflects the vertex through (x0, y0), which reverses every direction,
        // so w0 turns by 180 degrees while wi stays the same.
        if (f < 0) {
            w0 += 180;
            if (w0 > 360) w0 -= 360;
        }
    }

    protected static String griechisch(int i) { // für i=0, 1, ...23: alpha, beta, ... omega
        if (i < 0 || i >= GRIECHISCH.length) return "";
        // Indices 0 to 16 map to consecutive character codes from 945; from 17 on, one code is
        // skipped as the comment notes, so i = 17 gives 963 rather than 962.
        if (i <= 16) return "" + ((char)(945 + i));
        return "" + ((char)(946 + i)); // ohne ς
    }

    protected void umwandelnKlammer() { // griech.Buchst.: alpha, beta, ... -> <alpha>, <beta>, ...
        for (int i = 0; i < GRIECHISCH.length; i++)
            name = ersetzen(name, griechisch(i), GRIECHISCH[i]);
    }

    protected void umwandelnUnicode() { // <alpha>, <beta>, ... -> alpha, beta, ...
        for (int i = 0; i < GRIECHISCH.length; i++)
            name = ersetzen(name, GRIECHISCH[i], griechisch(i));
    }

    protected boolean anpassenPPP(Punkt s1, Punkt s0, Punkt s2) { // Winkel an 3 Punkte s1, s0, s2 (Scheitel!)
        // Returns false without changing anything if a leg point coincides with the vertex, since
        // the direction of that leg would then be undefined.
        if (s1.x == s0.x && s1.y == s0.y) return false;
        if (s2.x == s0.x && s2.y == s0.y) return false;
        x = s0.x;
        y = s0.y;
        // w0 is the direction of leg s1, shifted into [0, 360); wi is the angle from winkelPPP,
        // converted with DEG in the same way.
        w0 = Math.atan2(s1.y - s0.y, s1.x - s0.x)/DEG;
        if (w0 < 0) w0 += 360;
        wi = winkelPPP(s1, s0, s2)/DEG;
        return true;
    }

    protected boolean anpassenPPP() {
        return anpassenPPP(p1, p2, p3);
    }

    protected boolean anpassenGG(Linie l1, Linie l2) { // Winkel an 2 Geraden l1, l2 (angelegt an den Schnittpunkt, höchstens 180°)
        Punkt sp = schnittpunktGG(l1, l2);
        // If schnittpunktGG returns null, the angle is left unchanged and false is returned.
        if (sp == null) return false;
        x = sp.x;
        y = sp.y;
        // Each line's direction runs from (x1, y1) to (x2, y2) and is taken in [0, 2pi), so the
        // result depends on how the lines are oriented.
        double w1 = Math.atan2(l1.y2 - l1.y1, l1.x2 - l1.x1);
        if (w1 < 0) w1 += 2*Math.PI;
        double w2 = Math.atan2(l2.y2 - l2.y1, l2.x2 - l2.x1);
        if (w2 < 0) w2 += 2*Math.PI;
        w0 = w1/DEG;
        wi = (w2 - w1)/DEG;
        if (wi < 0) wi += 360;
        // A line runs both ways, so wi is reduced below 180; for example, w1 = 10 and w2 = 250
        // degrees give 240, which becomes 60.
        if (wi >= 180) wi -= 180; // NICHT verkehrtherum
        return true;
    }

    protected boolean anpassenGG() {
        return anpassenGG(l1, l2);
    }

}
