import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

/**
 * Der Inhalt einer Zeichnung, d. h. Koordinatensystem und Mathematik-Objekte.
 */
public class Zeichnung
{
    /**
     * Grad -> Bogenma&szlig; (= Pi/180).
     */
    public static final double DEG = Math.PI/180;

// Frame

    private G2D frame;
    
// Transformation Math <-> BS

    protected double xMin, xMax, yMin, yMax;
    protected double pix;
    private AffineTransform atf;

// Font
    
    private Font font;
    private static final Font VERDANA = new Font("Verdana", Font.PLAIN, 12);

// SVG-Textausrichtung

    private static final String TEXT_Z = "text-anchor=\"middle\"";
    private static final String TEXT_R = "text-anchor=\"end\"";

// Koordinatensystem

    public boolean kosy;
    public boolean ticks;
    public double dxTicks, dyTicks;

// Gitter

    public boolean gitter;
    public double dxGitter, dyGitter;

// Grafik

    private Image img;

// Liste

    private Vector<Objekt> liste;

// Indizierung

    /**
    * Liefert den ersten Index i<br>
    * mit min+d/2 <= i*d.
    * 
    * @param  min Minimum.
    * @param  d Intervall-&Auml;quidistanz.   
    * @return Ganzzahliger Randindex.
    */
    private int minIndex(double min, double d)
    {
        // Index of the first grid or tick line that lies more than half an interval inside the
        // left/lower edge; e.g. min=-8, d=1 gives ceil(-7.5)=-7, so no line is drawn on the border
        // at -8.
        return (int) Math.ceil((min+d/2)/d);
    }

    /**
    * Liefert den letzten Index i<br>
    * mit i*d <= max-d/2.
    * 
    * @param  max Maximum.
    * @param  d Intervall-&Auml;quidistanz.   
    * @return Ganzzahliger Randindex.
    */
    private int maxIndex(double max, double d)
    {
        // Mirror of minIndex; max=8, d=1 gives floor(7.5)=7, so the last line stays half an
        // interval inside the border. A d of 0 divides by zero and the cast yields an extreme
        // index.
        return (int) Math.floor((max-d/2)/d);
    }

// Formatierer (LaTeX, SVG)

    private NumberFormat nf1, nf5;

    /**
    * Konstruiert eine Zeichnung mit den Standardgrenzen -8<=x,y<=8 und 50 Pixel/Skaleneinheit.
    * 
    * @param  fr Frame.
    */
    public Zeichnung(G2D2 fr)
    {
        this(fr, -8, 8, -8, 8, 50);
    }

    /**
    * Konstruiert eine leere Zeichnung.<br>
    * Die Objektliste ist zun&auml;chst leer.
    * 
    * @param  fr Frame.
    * @param  x1 Linker Rand [xMin<xMax].<br>
    *            <b>Achtung:</b> Wird nicht gepr&uuml;ft!
    * @param  x2 Rechter Rand [xMax>xMin].<br>
    *            <b>Achtung:</b> Wird nicht gepr&uuml;ft!
    * @param  y1 Unterer Rand [yMin<yMax].<br>
    *            <b>Achtung:</b> Wird nicht gepr&uuml;ft!
    * @param  y2 Oberer Rand [yMax>yMin].<br>
    *            <b>Achtung:</b> Wird nicht gepr&uuml;ft!
    * @param  p Breite eines Skalenintervalls in Pixeln [p>0].<br>
    *           <b>Achtung:</b> Wird nicht gepr&uuml;ft!.
    */
    public Zeichnung(G2D2 fr, double x1, double x2, double y1, double y2, double p)
    {
        frame = (G2D) fr;
        pix = p;
        xMin = x1; xMax = x2;
        yMin = y1; yMax = y2;
        vorbereitenTransformation();
        liste = new Vector<Objekt>();
        nf1 = formatierer(1);
        nf5 = formatierer(5);
    }
    
    /**
    * Konstruiert eine Kopie einer Zeichnung [&uuml;ber deep copy].<br>
    * 
    * @param  fr Frame.
    * @param  z Zeichnung.
    */
    public Zeichnung(G2D2 fr, Zeichnung z)
    {
        this(fr, z.xMin, z.xMax, z.yMin, z.yMax, z.pix);
        kosy = z.kosy;
        ticks = z.ticks;
        dxTicks = z.dxTicks; dyTicks = z.dyTicks;
        gitter = z.gitter;
        dxGitter = z.dxGitter; dyGitter = z.dyGitter;
        for (int i=0; i<z.liste.size(); i++)
        {
            // Each copy belongs to this drawing, so it uses the range and scale of the new version.
            liste.add(z.objekt(i).kopie(this));
        }
    }

// Glaetten

    /**
    * Aktiviert/deaktiviert Anti-Aliasing.<br>
    * 
    * @param g Graphics2D-Objekt.<br>
    *          <b>Achtung:</b> Wird nicht gepr&uuml;ft!.
    * @param gl TRUE : Anti-Aliasing an.<br>
    *           FALSE: Anti-Aliasing aus.   
    */
    public static void glaetten(Graphics2D g, boolean gl)
    {
        Object v = gl ? RenderingHints.VALUE_ANTIALIAS_ON :
                        RenderingHints.VALUE_ANTIALIAS_OFF;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, v);
    }

// Grenzen

    /**
    * Liefert die Bildschirm-Breite der Zeichnung in Pixeln.
    * 
    * @return Breite in Pixeln.
    */
    public int breitePix()
    {
        // Rounds the pixel width; e.g. -8..8 at 50 pixels per unit gives 800.
        return (int) Math.round(pix*(xMax-xMin));
    }

    /**
    * Liefert die Bildschirm-H&ouml;he der Zeichnung in Pixeln.
    * 
    * @return H&ouml;he in Pixeln.
    */
    public int hoehePix()
    {
        return (int) Math.round(pix*(yMax-yMin));
    }

// Koordinatensystem

    /**
    * Setzt die x/y-Achseneigenschaften.
    * 
    * @param  k   TRUE : Koordinatensystem ja.<br>
    *             FALSE: Koordinatensystem nein.
    * @param  t   TRUE : Beschriftungen ja.<br>
    *             FALSE: Beschriftungen nein.
    * @param  dx  x-Ticks-Intervall [dx>0].<br>
    *             <b>Achtung:</b> Wird nicht gepr&uuml;ft!.
    * @param  dy  y-Ticks-Intervall [dy>0].<br>
    *             <b>Achtung:</b> Wird nicht gepr&uuml;ft!.
    */
    public void setzenKosy(boolean k, boolean t, double dx, double dy)
    {
        kosy = k;
        ticks = t;
        dxTicks = dx; dyTicks = dy;
    }

// Gitternetz

    /**
    * Setzt die Gitterlinien-Eigenschaften.
    * 
    * @param  g   TRUE : Gitternetz ja.<br>
    *             FALSE: Gitternetz nein.
    * @param  dx  Gitterlinien-Intervall [dx>0].<br>
    *             <b>Achtung:</b> Wird nicht gepr&uuml;ft!.
    * @param  dy  Gitterlinien-Intervall [dy>0].<br>
    *             <b>Achtung:</b> Wird nicht gepr&uuml;ft!.
    */
    public void setzenGitter(boolean g, double dx, double dy)
    {
        gitter = g;
        dxGitter = dx; dyGitter = dy;
    }

// Grafik

    /**
    * Liefert die Grafik der Zeichnung.
    * 
    * @return (Bildschirm-)Grafik.
    */
    public Image getImage()
    {
        return img;
    }

    /**
    * Bereitet die Transformation Math <-> BS und den Zeichnungsfont vor.
    */
    public void vorbereitenTransformation()
    {
        // The font is derived with the inverse of the pure scale/flip part, so after
        // g2.transform(atf) text renders upright at its 12-point size instead of being scaled by
        // pix and mirrored vertically.
        atf = new AffineTransform(pix, 0, 0, -pix, 0, 0);
        AffineTransform inv = new AffineTransform();
        // If pix is 0 the scale part cannot be inverted; inv then stays the identity and the font
        // is derived unscaled.
        try
        {
            inv = atf.createInverse();
        }
        catch (NoninvertibleTransformException e)
        {
        }
        font = VERDANA.deriveFont(inv);
        // Maps math (x,y) to pixels as (pix*(x-xMin), pix*(yMax-y)); e.g. with -8..8 and pix=50,
        // the point (0,0) lands at (400,400) and (-8,8) at (0,0).
        atf = new AffineTransform(pix, 0, 0, -pix, -pix*xMin, pix*yMax);
    }

    /**
    * Setzt einen Punkt von einem Bildschirmkoordinaten-Objekt<br>
    * in ein zeichnungsbezogenes Mathematik-Objekt um.
    * 
    * @param  posBS Bildschirm-Punkt (achsenparallel).<br>
    * @param  posMath Mathematik-Punkt. Das Ergebnis wird dort gespeichert.
    */
    public void setzenPosition(Point2D.Double posBS, Point2D.Double posMath)
    {
        try
        {
            atf.inverseTransform(posBS, posMath);
        }
        catch (NoninvertibleTransformException e)
        {
        }
    }

    /**
    * Schreibt einen Text.
    * 
    * @param  g           Graphics2D-Objekt.<br>
    * @param  s           String.<br>
    *                     Nicht darf null sein!.
    * @param  x           x-Koordinate der untersten/mittleren Zeichenposition.
    * @param  y           y-Koordinate der untersten Zeichenposition.
    * @param  dx          Breiten-Korrektur (in Bildschirmpixeln).
    * @param  dy          H&ouml;hen-Korrektur (in Bildschirmpixeln).
    * @param  align       0: x ist die mittlere Position.<br>
    *                     1: x ist die rechte Position.<br>
    *                     sonst: x ist die linke Position.
    */
    private void schreiben(Graphics2D g, String s, double x, double y,
                           double dx, double dy, int align)
    {
        FontMetrics fm = frame.getFontMetrics(g.getFont());
        Rectangle2D r = fm.getStringBounds(s, g);
        if (align==0)
        {
            x -= r.getWidth()/2;
        }
        else if (align==1)
        {
            x -= r.getWidth();
        }
        // When printing, the frame's point scale replaces the screen scale so pixel offsets keep
        // their visual size.
        double p = G2D.drucker ? frame.pt : pix;
        // dx and dy are pixel offsets and are divided by the current scale to become math units;
        // the extra -5 pixels lifts text above the baseline point, which is up on screen because y
        // grows upward in math coordinates.
        g.drawString(s, (float) (x+dx/p), (float) (y+(dy-5)/p));
    }

    /**
    * Zeichnet das x/y-Koordinatensystem mit Koordinatenachsen.
    * 
    * @param  g Graphics2D-Objekt.<br>
    */
    private void koordinatenachsen(Graphics2D g)
    {
        if (!kosy) return;

        // d is 3 pixels expressed in math units, used to size arrowheads and tick marks
        // independently of the zoom.
        double d = 3/(G2D.drucker ? frame.pt : pix);
        g.setStroke(Objekt.stifte[1]);
        g.setColor(Color.black);

        Objekt.linie(g, xMin, 0, xMax, 0);
        // The arrowhead is a notched shape: tip at the axis end, two barbs 5d back and 1.5d
        // sideways, and a notch 3d back; it is filled and then stroked so its outline matches the
        // axis stroke.
        Path2D.Double pf = new Path2D.Double();
        pf.moveTo(xMax, 0);
        pf.lineTo(xMax-5*d, 1.5*d);
        pf.lineTo(xMax-3*d, 0);
        pf.lineTo(xMax-5*d, -1.5*d);
        pf.lineTo(xMax, 0);
        g.fill(pf);
        g.draw(pf);
        schreiben(g, "x", xMax, 0, -10, -10, 0);

        Objekt.linie(g, 0, yMin, 0, yMax);
        pf = new Path2D.Double();
        pf.moveTo(0, yMax);
        pf.lineTo(-1.5*d, yMax-5*d);
        pf.lineTo(0, yMax-3*d);
        pf.lineTo(1.5*d, yMax-5*d);
        pf.lineTo(0, yMax);
        g.fill(pf);
        g.draw(pf);
        schreiben(g, "y", 0, yMax, -5, -10, 1);
    }

    /**
    * Zeichnet die Achsenbeschriftung der x/y-Koordinatenachsen.
    * 
    * @param  g Graphics2D-Objekt.<br>
    */
    private void achsenbeschriftung(Graphics2D g)
    {
        if (!ticks) return;

        g.setStroke(Objekt.stifte[1]);
        g.setColor(Color.black);

        int iMin, iMax;

        iMin = minIndex(xMin, dxTicks);
        iMax = maxIndex(xMax, dxTicks);
        double d = 3/(G2D.drucker ? frame.pt : pix);
        // Tick 0 is skipped because the origin is where both axes cross and a label there would
        // collide.
        for (int i=iMin; i<=iMax; i++) if (i!=0)
        {
            double x = i*dxTicks;
            Objekt.linie(g, x, -d, x, d);
            schreiben(g, frame.formatieren(x), x, 0, 0, -10, 0);
        }

        iMin = minIndex(yMin, dyTicks);
        iMax = maxIndex(yMax, dyTicks);
        for (int i=iMin; i<=iMax; i++) if (i!=0)
        {
            double y = i*dyTicks;
            Objekt.linie(g, -d, y, d, y);
            schreiben(g, frame.formatieren(y), 0, y, -5, 0, 1);
        }
    }

    /**
    * Zeichnet das x/y-Koordinatensystem mit Koordinatenachsen und Beschriftung.
    * 
    * @param  g Graphics2D-Objekt.<br>
    */
    public void koordinatensystem(Graphics2D g)
    {
        koordinatenachsen(g);
        achsenbeschriftung(g);
    }

    /**
    * Zeichnet ein hellgraues Gitternetz.
    * 
    * @param  g Graphics2D-Objekt.<br>
    */
    public void gitternetz(Graphics2D g)
    {
        if (!gitter) return;

        g.setStroke(Objekt.stifte[1]);
        g.setColor(Color.lightGray);

        double x, y;
        int i, iMin, iMax;

        iMin = minIndex(xMin, dxGitter);
        iMax = maxIndex(xMax, dxGitter);
        for (i=iMin; i<=iMax; i++)
        {
            x = i*dxGitter;
            Objekt.linie(g, x, yMin, x, yMax);
        }

        iMin = minIndex(yMin, dyGitter);
        iMax = maxIndex(yMax, dyGitter);
        for (i=iMin; i<=iMax; i++)
        {
            y = i*dyGitter;
            Objekt.linie(g, xMin, y, xMax, y);
        }
    }

    /**
    * Bereitet die Grafik zum Zeichnen vor.
    * 
    * @param bs Ist das Zeichensystem Bildschirm?<br>
    */
    public void vorbereitenGrafik(boolean bs)
    {
        int b = breitePix();
        int h = hoehePix();
        // The image is one pixel larger than the drawing in each direction so a frame drawn on the
        // right and bottom edges still fits; the white fill covers only b by h.
        img = frame.getContentPane().createImage(b+1, h+1);
        Graphics gImg = img.getGraphics();

        gImg.setColor(Color.white);
        gImg.fillRect(0, 0, b, h);

        Graphics2D g2 = (Graphics2D) gImg;
        // From here on all drawing uses math coordinates; order matters: grid first, then axes,
        // then objects, so objects paint over the grid and axes.
        g2.transform(atf);
        Rectangle2D.Double r = new Rectangle2D.Double(xMin, yMin, xMax-xMin, yMax-yMin);
        g2.clip(r);
        g2.setFont(font);
        Objekt.vorbereiten(g2);
        if (gitter) gitternetz(g2);
        if (kosy) koordinatensystem(g2);
        g2.setStroke(Objekt.stifte[1]);
        zeichnen(g2, bs);
        // The clip is lifted only for the border so its stroke is not cut in half at the edge;
        // then the graphics is released.
        g2.setClip(null);
        if (frame.rahmen) Objekt.rahmen(g2, xMin, yMin, xMax, yMax);
        g2.dispose();
    }

// toString

    /**
    * String-Repr&auml;sentation der gesamten Zeichnung (keine Druckversion).
    * 
    * @return String.
    */
    public String toString()
    {
        int n = liste.size();
        String s = "Version "+frame.version+" der Zeichnung (";
        s += n+" Objekt"+(n!=1 ? "e" : "");
        s += "):\n\n";
        s += "xMin="+xMin+"; xMax="+xMax+"; ";
        s += "yMin="+yMin+"; yMax="+yMax+"; ";
        s += "pix="+pix+"\n\n";
        for (int i=0; i<n; i++)
        {
            s += objekt(i).toString()+"\n";
        }
        return s;
    }

// Listenverwaltung

    /**
    * Liefert die Gesamtanzahl der Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlObjekte()
    {
        return liste.size();
    }

    /**
    * Liefert die Gesamtanzahl der Punkt-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlPunkte()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Punkt) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Linien-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlLinien()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Linie) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Kreis-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlKreise()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Kreis) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Ellipsen-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlEllipsen()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Ellipse) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Parabel-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlParabeln()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Parabel) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Hyperbel-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlHyperbeln()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Hyperbel) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Winkel-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlWinkel()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Winkel) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Funktions-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlFunktionen()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Funktion) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Kurven-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlKurven()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Kurve) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der KurvePK-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlKurvenPK()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof KurvePK) n++;
        }
        return n;
    }

    /**
    * Liefert die Gesamtanzahl der Text-Objekte der gesamten Zeichnung.
    *
    * @return Anzahl.
    */
    public int zahlTexte()
    {
        int n = 0;
        for (int i=0; i<liste.size(); i++)
        {
            if (liste.elementAt(i) instanceof Text) n++;
        }
        return n;
    }

    /**
    * Liefert ein Objekt an Listenposition i.
    * <br><b>Achtung:</b> Index-pr&uuml;fungslos!
    *
    * @param i Index.
    * @return Objekt.
    */
    public Objekt objekt(int i)
    {
        return liste.elementAt(i);
    }

    /**
    * Liefert den Index eines Objekts.
    *
    * @param o Objekt.
    * @return Index bzw. -1.
    */
    public int index(Objekt o)
    {
        for (int i=0; i<liste.size(); i++)
        {
            if (o==liste.elementAt(i)) return i;
        }
        return -1;
    }

    /**
    * Loescht ein Objekt.<br>
    * <b>Achtung:</b> Index-pr&uuml;fungslos!
    *
    * @param i Index.
    */
    public void loeschen(int i)
    {
        liste.removeElementAt(i);
    }

    /**
    * F&uuml;gt ein Objekt an das Ende der Liste ein.<br>
    * 
    * @param  o Objekt.
    */
    public void hinzufuegen(Objekt o)
    {
        liste.add(o);
    }

    /**
    * F&uuml;gt ein Objekt an Listenposition i ein.<br>
    * <b>Achtung:</b> Index-pr&uuml;fungslos!
    * 
    * @param  o Objekt.
    * @param  i Index.
    */
    public void einfuegen(Objekt o, int i)
    {
        liste.insertElementAt(o, i);
    }

    /**
    * Loescht die gesamte Zeichnung.
    */
    public void leeren()
    {
        liste.removeAllElements();        
    }

    /**
    * Verschiebt alle Objekte der Zeichnung<br>
    * um einen Vektor (dx, dy).
    * 
    * @param  dx x-Verschiebung.
    * @param  dy y-Verschiebung.
    */
    public void verschieben(double dx, double dy)
    {
        for (int i=0; i<liste.size(); i++)
        {
            objekt(i).verschieben(dx, dy);
        }
    }

    /**
    * Skaliert alle Objekte.
    * 
    * @param  x x-Koordinate des Streckungszentrums.
    * @param  y y-Koordinate des Streckungszentrums.
    * @param  f Streckungsfaktor [f>0].
    */
    public void skalieren(double x, double y, double f)
    {
        for (int i=0; i<liste.size(); i++)
        {
            objekt(i).skalieren(x, y, f);
        }
    }

// Zeichnen

    /**
    * Zeichnet die vollst&auml;ndige Grafik (ausser Gitternetz und Koordinatensystem).<br>
    * 
    * @param  g  Graphics2D-Objekt.
    * @param  bs Ist das Zeichensystem Bildschirm?
    */
    public void zeichnen(Graphics2D g, boolean bs)
    {
        glaetten(g, true);
        for (int i=0; i<liste.size(); i++)
        {
            Objekt o = objekt(i);
            boolean kewf = o instanceof Kreis || o instanceof Ellipse ||
                           o instanceof Winkel || o instanceof Funktion ||
                           o instanceof Kurve || o instanceof KurvePK;
            // Ausserhalb des Bildschirms nur Objekte mit gesetztem Typ oder Kurvenobjekte
            if (bs || (o.typ & 0x7f)!=0 || kewf) o.zeichnen(g);
        }
    }

    /**
    * Schreibt die gesamte Zeichnung in einen Datenstrom (keine Druckversion).
    *
    * @param out Ausgang.
    */
    public void speichern(PrintWriter out)
    {
        for (int i=0; i<liste.size(); i++)
        {
            out.println(objekt(i));
        }
    }

// LaTeX

    /**
    * Erzeugt einen Nummernformatierer.
    *
    * @param dez Anzahl der Nachkommastellen.<br>
    *            <b>Achtung:</b> Wird nicht gepr&uuml;ft!
    * @return Formatierer.
    */
    protected NumberFormat formatierer(int dez)
    {
        // English locale forces a dot as decimal separator, and grouping is switched off so LaTeX
        // and SVG never see thousands commas; e.g. 1234.5 with 1 decimal gives "1234.5".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        nf.setMinimumFractionDigits(dez);
        nf.setMaximumFractionDigits(dez);
        nf.setGroupingUsed(false);
        return nf;
    }

    /**
    * Ist der Name bei diesem Objekt erlaubt?
    * 
    * @param  o Objekt.
    * @return TRUE : keine Objektnamen-Doppelbelegung!<br>
    *         FALSE: ansonsten. 
    */
    protected boolean nameErlaubt(Objekt o)
    {
       String n = o.name;
       // o.name must not be null, since equals is called on it.
       if (n.equals("")) return true;
        
       for (int i=0; i<liste.size(); i++)
       {
           // Comparison is by position, so the object itself is excluded from the duplicate check;
           // an object not yet in the list gets index -1 and is compared against every entry. An
           // empty name is always allowed.
           if (i!=index(o) && n.equals(objekt(i).name)) return false;
       }
       return true;
    }

    /**
    * Liefert einen Parameter als LaTeX-String.
    *
    * @param  w Parameter.
    * @return LaTeX-String.
    */
    protected String latexPar(double w)
    {
        return "{"+nf5.format(w)+"}";
    }

    /**
    * Liefert einen Punkt als LaTeX-String.
    *
    * @param  x x-Koordinate.
    * @param  y y-Koordinate.
    * @return LaTeX-String.
    */
    protected String latexXY(double  x, double y)
    {
        return "("+nf5.format(x)+","+nf5.format(y)+")";
    }

    /**
    * Liefert eine Strecke (\psline) als LaTeX-String.
    *
    * @param  x1 x-Koordinate des Anfangspunkts.
    * @param  y1 y-Koordinate des Anfangspunkts.
    * @param  x2 x-Koordinate des Endpunkts.
    * @param  y2 y-Koordinate des Endpunkts.
    * @param  o  (sonstige) Eigenschaften oder null.
    * @return LaTeX-String.
    */
    protected String latexLine(double x1, double y1, double x2, double y2, String o)
    {
        String s = "\\psline";
        if (o!=null && o.length()>0) s += o;
        s += "("+nf5.format(x1)+","+nf5.format(y1)+")";
        s += "("+nf5.format(x2)+","+nf5.format(y2)+")";
        return s;
    }

    /**
    * Gitternetz als LaTeX-String.
    *
    * @param  out    Ausgang.
    */
    private void gitterLatex(PrintWriter out)
    {
        String s;
        int iMin, iMax;

        double dx = dxGitter, dy = dyGitter;
        iMin = minIndex(xMin, dx);
        iMax = maxIndex(xMax, dx);
        s = "\\multido{\\n="+(iMin*dx)+"+"+dx+"}";
        // multido needs a count rather than an end value; iMax-iMin+1 is the number of lines, e.g.
        // -7..7 gives 15. Here the raw double text is used, not nf5.
        s += "{"+(iMax-iMin+1)+"}";
        s += "{\\psline[linecolor=gray](\\n,"+yMin+")";
        s += "(\\n,"+yMax+")}";
        // Vertical grid lines run over the full height from yMin to yMax.
        out.println(s);
        iMin = minIndex(yMin, dy);
        iMax = maxIndex(yMax, dy);
        s = "\\multido{\\n="+(iMin*dy)+"+"+dy+"}";
        s += "{"+(iMax-iMin+1)+"}";
        s += "{\\psline[linecolor=gray]("+xMin+",\\n)";
        s += "("+xMax+",\\n)}";
        out.println(s);
    }

   /**
    * Koordinatensystem als LaTeX-String.
    *
    * @param  out Ausgang.
    */
    private void kosyLatex(PrintWriter out)
    {
        String s0 = "("+xMin+","+yMin+")";
        s0 += "("+xMax+","+yMax+")";
        out.println("\\psaxes{->}(0,0)"+s0);
        out.println("\\rput("+xMax+",0){\\rput(-2mm,-2.5mm){x}}");
        out.println("\\rput(0,"+yMax+"){\\rput(-2mm,-2mm){y}}");
    }

   /**
    * Zeichnung -> LaTeX-String.
    * (PSTricks)
    *
    * @param  out Ausgang.
    */
    public void toLatex(PrintWriter out)
    {        
        String s;
        s = "\\begin{pspicture}";
        s += latexXY(xMin, yMin);
        s += latexXY(xMax, yMax);
        out.println(s);
        s = "\\psset{linestyle=solid}\n";
        s += "\\psset{linecolor=black}\n";
        s += "\\psset{linewidth=0.8pt}\n";
        s += "\\psset{mathLabel=false}\n";
        s += "\\psset{arrowsize=2mm 2}\n";
        s += "\\psset{plotpoints=2000}\n";
        s += "\\newrgbcolor{orange}{1 0.8 0}";
        out.println(s);

        // Everything up to endpsclip is clipped to the drawing rectangle; the polygon itself is
        // invisible because linestyle is none.
        s = "\\psclip{\\pspolygon[linestyle=none]";
        s += latexXY(xMin, yMin);
        s += latexXY(xMax, yMin);
        s += latexXY(xMax, yMax);
        s += latexXY(xMin, yMax)+"}";
        out.println(s);
        if (gitter) gitterLatex(out);
        if (kosy) kosyLatex(out);
        for (int i=0; i<liste.size(); i++)
        {
            s = objekt(i).toLatex();
            if (!s.equals("")) out.println(s);
        }
        out.println("\\endpsclip");
        out.println("\\end{pspicture}\n");
    }

// SVG

    /**
    * Liefert ein Attribut als SVG-String.<br>
    * Nicht kontrollierbar ist, ob der String &quot; enth&auml;lt!
    * 
    * @param  a Attributnamen.
    * @param  w Attributwert.
    * @return SVG-String.
    */
    protected String svgAttr(String a, String w)
    {
        // The value is inserted as is; a quote in it would end the attribute early.
        return a+"="+'"'+w+'"';
    }

    /**
    * Liefert ein numerisches Attribut (eine Nachkommastelle) als SVG-String.
    * 
    * @param  a Attributnamen.
    * @param  w Attributwert.
    * @return SVG-String.
    */
    protected String svgAttr(String a, double w)
    {
        return a+"="+'"'+nf1.format(w)+'"';
    }

    /**
    * Liefert eine x-Koordinate als SVG-String.
    *
    * @param  x x-Koordinate.
    * @return SVG-String.
    */
    protected String svgX(double x)
    {
        return nf1.format(pix*(x-xMin));
    }

    /**
    * Liefert eine Bildschirm-x-Koordinate (als SVG-String).<br>
    * Inkl. Attributnamen.
    *
    * @param  a Attributnamen.
    * @param  x x-Koordinate.
    * @return SVG-String.
    */
    protected String svgX(String a, double x)
    {
        return a+"="+'"'+nf1.format(pix*(x-xMin))+'"';
    }

    /**
    * Liefert eine y-Koordinate als SVG-String.
    *
    * @param  y y-Koordinate.
    * @return SVG-String.
    */
    protected String svgY(double y)
    {
        // SVG's y axis points down, so the math y is measured from the top edge yMax; e.g. yMax=8,
        // y=0, pix=50 gives "400.0".
        return nf1.format(pix*(yMax-y));
    }

    /**
    * Liefert eine Bildschirm-y-Koordinate (als SVG-String).<br>
    * Inkl. Attributnamen.
    *
    * @param  a Attributnamen.
    * @param  y y-Koordinate.
    * @return SVG-String.
    */
    protected String svgY(String a, double y)
    {
        return a+"="+'"'+nf1.format(pix*(yMax-y))+'"';
    }

    /**
    * Liefert ein Punktpaar als SVG-String.
    *
    * @param  x x-Koordinate.
    * @param  y y-Koordinate.
    * @param  dx Pixel-Korrektur f&uuml;r x.
    * @param  dy Pixel-Korrektur f&uuml;r y.
    * @return SVG-String.
    */
    protected String svgXKY(double x, double y, double dx, double dy)
    {
        // dx and dy are pixel offsets converted to math units first; a positive dy moves the point
        // up on the image.
        return svgX(x+dx/pix)+","+svgY(y+dy/pix);
    }

    /**
    * Liefert ein Punktpaar als SVG-String.
    *
    * @param  x x-Koordinate.
    * @param  y y-Koordinate.
    * @return SVG-String.
    */
    protected String svgXKY(double x, double y)
    {
        return svgX(x)+","+svgY(y);
    }

    /**
    * Liefert eine Farbe (Farbnummer) als SVG-String.
    *
    * @param  f Farbnummer.
    * @return SVG-String.
    */
    protected String svgFarbe(int f)
    {
        // Negative numbers mean no colour; any unlisted number falls back to black.
        if (f<0) return "none";
        if (f==0) return "black";
        if (f==1) return "white";
        if (f==2) return "red";
        if (f==3) return "orange";
        if (f==4) return "yellow";
        if (f==5) return "green";
        if (f==6) return "blue";
        if (f==7) return "magenta";
        if (f==99) return "lightGray";
        return "black";
    }

    /**
    * Liefert ein Farbattribut als SVG-String.
    *
    * @param  a Attributnamen ("fill" oder "stroke").
    * @param  f Farbnummer.
    * @return SVG-String.
    */
    protected String svgFarbe(String a, int f)
    {
        return a+"="+'"'+svgFarbe(f)+'"';
    }

    /**
    * Liefert einen Linientyp (als SVG-String).
    * (stroke-dasharray="...")
    *
    * @param  t Linientyp.
    * @return SVG-String.
    */
    protected String svgLinientyp(int t)
    {
        // Types 1 and below, and above 6, are solid and yield an empty string, so callers add the
        // attribute only for t>1.
        if (t<=1 || t>6) return "";
        String s = "stroke-dasharray="+'"';
        if (t==2) s += "10px 2px";
        else if (t==3) s += "5px 2px";
        else if (t==4) s += "1px 2px";
        else if (t==5) s += "8px 2px 1px 2px";
        else if (t==6) s += "8px 2px 1px 2px 1px 2px";
        return s+'"';
    }

    /**
    * Liefert eine Strecke als SVG-String.
    *
    * @param  x1 x-Koordinate des Anfangspunkts.
    * @param  y1 y-Koordinate des Anfangspunkts.
    * @param  x2 x-Koordinate des Endpunkts.
    * @param  y2 y-Koordinate des Endpunkts.
    * @param  t  Strichtyp.
    * @param  f  Farbe.
    * @return SVG-String.
    */
    protected String svgLine(double x1, double y1, double x2, double y2, int t, int f)
    {
        String s = "<line ";
        s += svgX("x1", x1)+" "+svgY("y1", y1)+" ";
        s += svgX("x2", x2)+" "+svgY("y2", y2)+" ";
        s += svgFarbe("stroke", f)+" ";
        if (t>1) s += svgLinientyp(t)+" ";
        s += "/>";
        return s;
    }

    /**
    * Liefert einen Kreis als SVG-String.
    *
    * @param  x Mittelpunkt.
    * @param  y Mittelpunkt.
    * @param  r Radius.
    * @param  t Strichtyp.
    * @param  fR Randfarbe.
    * @param  fF F&uuml;llfarbe.
    * @return SVG-String.
    */
    protected String svgCircle(double x, double y, double r, int t, int fR, int fF)
    {
        // Nothing is emitted when both stroke and fill are transparent.
        if (fR<0 && fF<0) return "";

        String s = "<circle ";
        s += svgX("cx", x)+" "+svgY("cy", y)+" ";
        s += "r="+'"'+nf1.format(r*pix)+'"'+" ";
        s += svgFarbe("stroke", fR)+" ";
        if (t>1) s += svgLinientyp(t)+" ";
        s += svgFarbe("fill", fF)+" ";
        s += "/>";
        return s;
    }

    /**
    * Liefert einen Kreisbogen (path d) als SVG-String.
    *
    * @param  x   Mittelpunkt.
    * @param  y   Mittelpunkt.
    * @param  r   Radius.
    * @param  w0  Winkel. Anfangspunkt.
    * @param  wi  Winkel. Bogen.
    * @param  t   Strichtyp.
    * @param  f   Farbe.
    * @return SVG-String.
    */
    protected String svgPathKreisbogen(double x, double y, double r, double w0, double wi, int t, int f)
    {
        String s = "<path d="+'"'+"M ";
        double x1, y1, x2, y2, w;
        // Angles are in degrees; the end point is the start angle plus the arc span.
        w = w0*Zeichnung.DEG;
        x1 = x+r*Math.cos(w);
        y1 = y+r*Math.sin(w);
        s += svgXKY(x1, y1)+" ";
        s += "A ";
        s += nf1.format(pix*r)+" "+nf1.format(pix*r)+" ";
        // SVG's rotation field of the arc is given w0; for a circular arc with equal radii it does
        // not change the shape.
        s += nf1.format(w0)+" ";
        // The large-arc flag is set for spans of 180 degrees or more; the sweep flag stays 0, the
        // counter-clockwise direction on screen, which is mathematically positive because y is
        // flipped.
        s += (wi>=180 ? "1" : "0")+" ";
        s += "0 ";
        w = (w0+wi)*Zeichnung.DEG;
        x2 = x+r*Math.cos(w);
        y2 = y+r*Math.sin(w);
        s += svgXKY(x2, y2)+'"'+" ";
        s += svgFarbe("stroke", f)+" ";
        if (t>1) s += svgLinientyp(t)+" ";
        s += svgFarbe("fill", -1)+" ";
        s += "/>";
        return s;
    }

    /**
    * Liefert eine Ellipse als SVG-String.
    *
    * @param  x Mittelpunkt.
    * @param  y Mittelpunkt.
    * @param  a Halbachse.
    * @param  b Halbachse.
    * @param  w Drehwinkel.
    * @param  f Farbe.
    * @return SVG-String.
    */
    protected String svgEllipse(double x, double y, double a, double b, double w, int f)
    {
        if (f<0) return "";

        String s = "<ellipse ";
        s += svgX("cx", x)+" "+svgY("cy", y)+" ";
        s += svgAttr("rx", a*pix)+" ";
        s += svgAttr("ry", b*pix)+" ";
        if (w!=0)
        {
            s += "transform="+'"'+"rotate";
            // SVG rotates clockwise on screen, so 360-w turns the ellipse by w degrees
            // mathematically positive around its own centre.
            s += "("+nf1.format(360-w)+",";
            s += svgX(x)+","+svgY(y)+")"+'"'+" ";
        }
        s += svgFarbe("stroke", f)+" ";
        s += svgFarbe("fill", -1)+" ";
        s += "/>";
        return s;
    }

    /**
    * Liefert einen Text als SVG-String.<br>
    * mittig/dar&uuml;ber
    *
    * @param  t Text.
    * @param  x Mittelpunkt.
    * @param  y Linke untere Koordinate.
    * @param  f Farbe.
    * @return SVG-String.
    */
    protected String svgText(String t, double x, double y, int f)
    {
        String s = "<text ";
        // The text sits 5 pixels above y, matching the on-screen offset in schreiben.
        s += svgX("x", x)+" "+svgY("y", y-5/pix)+" ";
        s += TEXT_Z+" ";
        s += attr("fill", svgFarbe(f), false)+">";
        s += t;
        s += "</text>";
        return s;
    }

    /**
    * Gitternetz als SVG-String.
    *
    * @param  out    Ausgang.
    */
    private void gitterSVG(PrintWriter out)
    {
        int i, iMin, iMax;

        double dx = dxGitter, dy = dyGitter;
        iMin = minIndex(xMin, dx);
        iMax = maxIndex(xMax, dx);
        for (i=iMin; i<=iMax; i++)
        {
            double x = i*dx;
            out.println(svgLine(x, yMin, x, yMax, 1, 99));
        }

        iMin = minIndex(yMin, dy);
        iMax = maxIndex(yMax, dy);
        for (i=iMin; i<=iMax; i++)
        {
            double y = i*dy;
            out.println(svgLine(xMin, y, xMax, y, 1, 99));
        }
    }

    /**
    * Achsenstrich auf der x-Koordinatenachse als SVG-String.
    * 
    * @param  x Achsenkoordinate.
    * @return SVG-String.
   */
    private String svgTickX(double x)
    {
        String s = "<g ";
        // Each tick is a group translated to its axis point so line and label can use plain pixel
        // offsets.
        s += attr("transform", "translate("+svgXKY(x, 0)+")", false)+">\n";
        s += "<line "+attr("x1", "0")+attr("y1", "-5px");
        s += attr("x2", "0")+attr("y2", "5px");
        s += attr("stroke", "black")+"/>\n";
        if (x!=0)
        {
            s += "<text "+attr("x", "0")+attr("y", "20px");
            s += TEXT_Z;
            s += ">"+frame.formatieren(x)+"</text>\n";
        }
        s += "</g>";
        return s;
    }

    /**
    * Achsenstrich auf der y-Koordinatenachse als SVG-String.
    * 
    * @param  y Achsenkoordinate.
    * @return SVG-String.
   */
    private String svgTickY(double y)
    {
        String s = "<g ";
        s += attr("transform", "translate("+svgXKY(0, y)+")", false)+">\n";
        s += "<line "+attr("x1", "-5px")+attr("y1", "0");
        s += attr("x2", "5px")+attr("y2", "0");
        s += attr("stroke", "black")+"/>\n";
        if (y!=0)
        {
            s += "<text "+attr("x", "-10px")+attr("y", "6px");
            s += TEXT_R;
            s += ">"+frame.formatieren(y)+"</text>\n";
        }
        s += "</g>";
        return s;
    }

   /**
    * Koordinatensystem als SVG-String.
    *
    * @param  out Ausgang.
    */
    private void kosySVG(PrintWriter out)
    {
        String s;
        int i, iMin, iMax;
        double d;

        // x-Achse

        out.println(svgLine(xMin, 0, xMax, 0, 1, 0));

        s = "<polygon points="+'"';
        s += svgXKY(xMax, 0, 0, 0)+" ";
        s += svgXKY(xMax, 0, -15, 5)+" ";
        s += svgXKY(xMax, 0, -8, 0)+" ";
        s += svgXKY(xMax, 0, -15, -5);
        s += '"'+" ";
        s += svgFarbe("fill", 0)+" ";
        s += "/>";
        out.println(s);

        // These svgY and svgX results are discarded; the calls have no effect on the output.
        d = 5/pix;
        svgY(-d);
        svgY(d);

        iMin = minIndex(xMin, dxTicks);
        iMax = maxIndex(xMax, dxTicks);
        s = "";
        // Unlike the screen version, tick 0 is emitted here too; svgTickX only leaves out its
        // label.
        for (i=iMin; i<=iMax; i++)
        {
            s += svgTickX(i*dxTicks);
            if (i<iMax) s += "\n";
        }
        out.println(s);

        // The axis letter sits 12 pixels left of the arrow tip and 16 pixels below the axis.
        s = svgText("x", xMax-12/pix, -16/pix, 0);
        out.println(s);

        // y-Achse

        out.println(svgLine(0, yMin, 0, yMax, 1, 0));

        s = "<polygon points="+'"';
        s += svgXKY(0, yMax, 0, 0)+" ";
        s += svgXKY(0, yMax, -5, -15)+" ";
        s += svgXKY(0, yMax, 0, -8)+" ";
        s += svgXKY(0, yMax, 5, -15);
        s += '"'+" ";
        s += svgFarbe("fill", 0)+" ";
        s += "/>";
        out.println(s);

        d = 5/pix;
        svgX(-d);
        svgX(d);

        iMin = minIndex(yMin, dyTicks);
        iMax = maxIndex(yMax, dyTicks);
        s = "";
        for (i=iMin; i<=iMax; i++)
        {
            s += svgTickY(i*dyTicks);
            if (i<iMax) s += "\n";
        }
        out.println(s);

        s = svgText("y", -16/pix, yMax-12/pix, 0);
        out.println(s);
    }

    /**
    * Liefert ein Attribut als SVG-String, wahlweise mit folgendem Leerzeichen.
    *
    * @param  a  Attributnamen.
    * @param  w  Attributwert.
    * @param  lz TRUE: Leerzeichen anh&auml;ngen.
    * @return SVG-String.
    */
    private String attr(String a, String w, boolean lz)
    {
        String s = a+"="+'"'+w+'"';
        return lz ? s+" " : s;
    }

    /**
    * Liefert ein Attribut mit folgendem Leerzeichen als SVG-String.
    *
    * @param  a Attributnamen.
    * @param  w Attributwert.
    * @return SVG-String.
    */
    private String attr(String a, String w)
    {
        return attr(a, w, true);
    }

   /**
    * Zeichnung -> SVG-String.
    *
    * @param  out Ausgang.
    */
    public void toSVG(PrintWriter out)
    {        
        String s;
        s = "<?xml "+attr("version", "1.0");
        s += attr("encoding", "UTF-8", false)+"?>";
        out.println(s);
        // Width and height are the same pixel sizes as the screen image, so SVG coordinates match
        // svgX and svgY.
        s = "<svg "+attr("xmlns", "http://www.w3.org/2000/svg");
        String b = ""+breitePix();
        String h = ""+hoehePix();
        s += attr("width", b, true)+attr("height", h);
        s += attr("font-family", "Verdana");
        // attr adds a trailing space by default; it is cut so the tag closes as ...">.
        s = s.substring(0, s.length()-1)+">"; // abschliessendes Leerzeichen weg
        out.println(s);

        if (gitter) gitterSVG(out);
        if (kosy) kosySVG(out);
        for (int i=0; i<liste.size(); i++)
        {
            s = objekt(i).toSVG();
            if (!s.equals("")) out.println(s);
        }        

        s = "</svg>";
        out.println(s);
    }
}
