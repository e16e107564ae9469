/*
 * A drawing element that shows a text at the single point (x, y). Picking, moving, scaling,
 * drawing, LaTeX and SVG export all act on that point. The label offset is stored in polar form:
 * pos1 is an angle in radians and pos2 is a distance in pixels.
 */
import java.awt.Color;
import java.awt.Graphics2D;

public class Text extends Objekt {

    protected double x, y; // Position in der Zeichnung
    protected String text; // Text in HTML/LaTeX-Format

    public Text(double x, double y, String t, Zeichnung z) {
        super("", 1, z);
        this.x = x;
        this.y = y;
        text = t;
    }
    public Text(Zeichnung z) {
        this(0.0, 0.0, "", z);
    }

    @Override
	protected Objekt kopie(Zeichnung z) {
        Text t = new Text(x, y, text, z);
        kopierenNach(t);
        return t;
    }

    @Override
	protected double abstand(double x0, double y0) {
        double dx = x0 - x;
        double dy = y0 - y;
        return Math.sqrt(dx*dx + dy*dy);
    }

    @Override
	protected double[] positionBeschriftung() {
        double[] posB = new double[2];
        // pos2 is in pixels, so dividing by zeichnung.pix gives drawing units; the factor becomes
        // 5 instead of 1 when printing.
        double r = (G2D.drucker ? 5 : 1) * pos2 / zeichnung.pix;
        posB[0] = x + r * Math.cos(pos1);
        posB[1] = y + r * Math.sin(pos1);
        return posB;
    }

    @Override
	protected void setzenPos12(double[] p) {
        double dx = p[0] - x;
        double dy = p[1] - y;
        pos1 = Math.atan2(dy, dx);
        // atan2 returns a value in (-pi, pi], so negative results are shifted into [0, 2pi); for
        // example, -pi/2 becomes 3pi/2.
        if (pos1 < 0) pos1 += 2*Math.PI;
        pos2 = Math.sqrt(dx*dx+dy*dy) * zeichnung.pix;
    }

    @Override
	public String toString() {
        String s = super.toString();
        return s + "; text=" + text + "; x=" + x + "; y=" + y;
    }

    @Override
	public String toLatex() {
        return "\\rput" + latexXY(x, y) + "{" + text + "}";
    }

    @Override
	public String toSVG() {
        return svgText(text, x, y, farbe);
    }

    @Override
	public void zeichnen(Graphics2D g) {
        g.setColor(aktiv() ? Color.red : COLORS[farbe]);
        double[] pos = new double[2];
        pos[0] = x;
        pos[1] = y;
        schreiben(g, text, pos);
    }

    @Override
	protected void verschieben(double dx, double dy) {
        x += dx;
        y += dy;
    }

    @Override
	protected void skalieren(double x0, double y0, double f) {
        // Scaling about (x0, y0): with f = 2 and x0 = 1, x = 3 moves to 5.
        x = x0 + f*(x - x0);
        y = y0 + f*(y - y0);
    }

}
