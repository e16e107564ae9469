/*
 * Main window of a geometry drawing program: it builds the Swing frame with a scrolling drawing
 * area, reads and writes drawings as line-based text files, exports them as PNG, LaTeX or SVG and
 * prints them. Each file line holds a kind before a colon, then semicolon-separated key=value
 * entries. laden hands every line to both auswertenEinstellungen and auswertenObjekt, which act
 * only on the kinds they know, and speichern writes the same format. The last used file of each
 * kind is kept in fields, stored in g2d.ini on closing and read back at start, and seeds the file
 * choosers. Objekt.aenderung marks unsaved changes: loading and saving clear it, and
 * frageSpeichern checks it before the drawing is replaced or the window closes.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

class G2D extends G2D3 implements Printable {

  private static final File INIFILE = new File("g2d.ini");

  /**
   * Dialog and file kinds for getSelectedFile and beginnSpeicherung; OPEN and SAVE share the
   * drawing file and the gzp filter.
   */
  private static final int OPEN  = 1;
  private static final int SAVE  = 2;
  private static final int PNG   = 3;
  private static final int LATEX = 4;
  private static final int SVG   = 5;

  private static final String TITEL = "Geometrische Zeichnungen und Berechnungen";
  private static final String DEFDATEI = "Unbenannt.gzp";

  /**
   * True only while drucken runs, from before the page dialog until printing ends or is cancelled.
   */
  public static boolean drucker;

  /**
   * Imageable area of the chosen page in printer points, set in drucken and read in print.
   */
  private int ptLinks,ptOben,ptBreite,ptHöhe;

  private File datei;
  private File pngDatei;
  private File latexDatei;
  private File svgDatei;

  /**
   * pt holds printer points per centimetre (72 / 2.54, about 28.35), and cm is centimetres per
   * drawing unit, so one drawing unit prints as one centimetre.
   */
  public double pt,cm;

  public G2D() {

    frame = this;

    zeichnung = new Zeichnung(frame);
    zeichnung.setzenKosy(true,true,1,1);
    zeichnung.setzenGitter(true,1,1);

    rahmen = true;

    Container cp = getContentPane();

    menueleiste(this);

    cp.setLayout(null);

    zf = new Zeichenflaeche();
    zf.setBackground(Color.white);
    scrp = new JScrollPane(zf);
    scrp.setBounds(15,0,820,700);
    cp.add(scrp);

    stz = new JLabel();
    stz.setBounds(20,710,770,30);
    stz.setForeground(Color.red);
    cp.add(stz);

    // 50 pixels per drawing unit; the transformation must be prepared again after this changes.
    zeichnung.pix = 50;
    zeichnung.vorbereitenTransformation();
    neueVersionsliste();
    zustand = 0;
    anweisungen = array();
    mi = null;

    nf = NumberFormat.getNumberInstance();
    nf.setGroupingUsed(false);

    dez = 10;
    setzenGenauigkeit();

    aktivierenMenue();

    zf.addMouseListener(this);
    zf.addMouseMotionListener(this);

    // With cm = 1, pt = 1 * 72 / 2.54 ≈ 28.35 points for each drawing unit when printing.
    cm = 1.;
    pt = cm * 72. / 2.54;

    addWindowListener(new WindowAdapter() {
      // Order matters: the user may still save the drawing, which can update datei before the INI
      // file records it; only then does the program end.
      public void windowClosing(WindowEvent e) {
        frageSpeichern(0);
        saveINI();
        dispose();
        System.exit(0);
      }
    });

    setSize(850,800);
    setResizable(false);
    setTitle(TITEL+": "+DEFDATEI);
    setVisible(true);

    // Cleared after the whole setup, so building the start drawing does not count as an unsaved
    // change.
    Objekt.aenderung = false;
    drucker = false;

    openINI();

    }

  /**
   * Returns the text after the first '=' of s if s starts with key t, else null; for example
   * "pngfile= /a/b.png" with t "pngfile" gives "/a/b.png".
   */
  private String wert(String s, String t) {
    if (!s.startsWith(t)) return null;
    int i = s.indexOf('=');
    return s.substring(i+1).trim();
    }

  /**
   * The first line matching the key wins; null means no line matched.
   */
  private String wert(Vector<String> li, String t) {
    for (int i = 0; i < li.size(); i ++) {
      String e = li.elementAt(i);
      String s = wert(e,t);
      if (s != null) return s;
      }
    return null;
    }

  public void openINI() {
    try {
      FileReader fr = new FileReader(INIFILE);
      BufferedReader in = new BufferedReader(fr);

      String s;
      Vector<String> v = new Vector<String>();
      // Collects lines up to the end of the file or the first empty line; that terminating null or
      // empty line is stored too.
      do {
        s = in.readLine();
        v.addElement(s);
        }
      while (s != null && !s.equals(""));

      // A key missing from the file makes wert return null and new File throw, so the catch below
      // shows the warning and the remaining fields keep their values.
      datei = new File(wert(v, "file"));
      pngDatei = new File(wert(v, "pngfile"));
      latexDatei = new File(wert(v, "latexfile"));
      svgDatei = new File(wert(v, "svgfile"));

      in.close();
      }
    catch (Exception exc) {
      warnung("INI-Datei nicht korrekt geladen!");
      }
    }

  /**
   * Writes "key=" with the absolute path only when the file still exists, so a deleted or
   * never-chosen file is stored as an empty value.
   */
  private void save(PrintWriter pw, String t, File f) {
    String s = t + "=";
    if (f != null && f.exists()) {
      s = s + f.getAbsolutePath();
      }
    pw.println(s);
    }

  public void saveINI() {
    try {
      PrintWriter out = new PrintWriter(INIFILE);

      save(out,"file",datei);
      save(out,"pngfile",pngDatei);
      save(out,"latexfile",latexDatei);
      save(out,"svgfile",svgDatei);

      out.close();
      }
    catch (Exception exc) {
      warnung("INI-Datei nicht korrekt gespeichert!");
      }
    }

  /**
   * Any entry that is missing or not a number gives 0; auswertenString returns "" for a missing
   * key, which parseInt rejects.
   */
  private int auswertenInt(String s, String t) {
    String erg = auswertenString(s,t);
    try {
      return Integer.parseInt(erg);
      }
    catch (Exception exc) {
      return 0;
      }
    }

  private double auswertenDouble(String s, String t) {
    String erg = auswertenString(s,t);
    try {
      return Double.parseDouble(erg);
      }
    catch (Exception exc) {
      return 0;
      }
    }

  /**
   * The key must be followed directly by '=', so the key "x" does not match the entry "x1=3" or
   * "xMin=-5", because the character after x is not '='. Only the first matching entry counts.
   */
  private String auswertenString(String s, String t) {
    String eintrag;
    StringTokenizer st = new StringTokenizer(s,";");

    while (st.hasMoreTokens()) {

      eintrag = st.nextToken().trim();

      if (eintrag.startsWith(t+"=")) {
        int i = eintrag.indexOf('=');
        return eintrag.substring(i+1);
        }

      }

    return "";
    }

  /**
   * Every line of a drawing file comes here, so lines of objects simply fall through all branches.
   * The tokenizer keeps only the text between the first and second ':'.
   */
  private void  auswertenEinstellungen(String s) {
    Zeichnung z = zeichnung;
    StringTokenizer st = new StringTokenizer(s,":");

    String s0 = st.nextToken().trim();
    s = st.nextToken().trim();

    if (s0.equals("Bereich")) {
      z.xMin = auswertenDouble(s, "xMin");
      z.xMax = auswertenDouble(s, "xMax");
      z.yMin = auswertenDouble(s, "yMin");
      z.yMax = auswertenDouble(s, "yMax");
      z.pix = auswertenDouble(s, "pix");
      z.vorbereitenTransformation();
      }

    else if (s0.equals("Koordinatensystem")) {
      // Any value starting with "ja" switches the axes on; everything else switches them off.
      z.kosy = s.startsWith("ja");
      }

    else if (s0.equals("Gitter")) {
      z.gitter = s.startsWith("ja");
      // Grid spacing is read only when the grid is on; otherwise the earlier spacing stays.
      if (z.gitter) {
        double dx = auswertenDouble(s, "dxGitter");
        double dy = auswertenDouble(s, "dyGitter");
        z.setzenGitter(true,dx,dy);
        }
      }

    else if (s0.equals("Rahmen")) {
      // Unlike the other settings, the frame needs exactly "ja", and the menu check box is
      // synchronised with it.
      rahmen = s.equals("ja");
      miEinstellungRahmen.setSelected(rahmen);
      }

    }

  /**
   * Setting lines also arrive here; their kinds match no branch, so o stays null and nothing is
   * added.
   */
  private void auswertenObjekt(String s) {
    // Only the first ':' separates the kind; values such as texts may hold further ones.
    int i = s.indexOf(':');
    Objekt o = null;
    String s0 = s.substring(0,i).trim();
    s = s.substring(i+1).trim();

    if (s0.equals("Punkt"))
      o = auswertenPunkt(s);

    else if (s0.equals("Linie"))
      o = auswertenLinie(s);

    else if (s0.equals("Kreis"))
      o = auswertenKreis(s);

    else if (s0.equals("Ellipse"))
      o = auswertenEllipse(s);

    else if (s0.equals("Parabel"))
      o = auswertenParabel(s);

    else if (s0.equals("Hyperbel"))
      o = auswertenHyperbel(s);

    else if (s0.equals("Winkel"))
      o = auswertenWinkel(s);

    else if (s0.equals("Funktion"))
      o = auswertenFunktion(s);

    else if (s0.equals("Kurve"))
      o = auswertenKurve(s);

    else if (s0.equals("KurvePK"))
      o = auswertenKurvePK(s);

    else if (s0.equals("Text"))
      o = auswertenText(s);

    if (o != null) zeichnung.hinzufuegen(o);

    }

  /**
   * Reads the entries every object kind shares. A name stored as "-" becomes the empty name, and
   * missing numeric entries become 0.
   */
  private void auswertenAllgemein(Objekt o, String s) {
    o.name = auswertenString(s, "name");
    if (o.name == null || o.name.equals("-")) o.name = "";
    o.typ = auswertenInt(s, "typ");
    o.farbe = auswertenInt(s, "farbe");
    o.pos1 = auswertenDouble(s, "pos1");
    o.pos2 = auswertenDouble(s, "pos2");
    }

  public Punkt auswertenPunkt(String s) {
    Punkt p = new Punkt(zeichnung);
    auswertenAllgemein(p, s);
    p.x = auswertenDouble(s, "x");
    p.y = auswertenDouble(s, "y");
    return p;
    }

  private Linie auswertenLinie(String s) {
    Linie l = new Linie(0,zeichnung);
    auswertenAllgemein(l, s);
    l.x1 = auswertenDouble(s, "x1");
    l.y1 = auswertenDouble(s, "y1");
    l.x2 = auswertenDouble(s, "x2");
    l.y2 = auswertenDouble(s, "y2");
    l.art = auswertenInt(s, "art");
    return l;
    }

  public Kreis auswertenKreis(String s) {
    Kreis k = new Kreis(zeichnung);
    auswertenAllgemein(k, s);
    k.x = auswertenDouble(s, "x");
    k.y = auswertenDouble(s, "y");
    k.r = auswertenDouble(s, "r");
    k.w0 = auswertenDouble(s, "w0");
    k.wi = auswertenDouble(s, "wi");
    return k;
    }

  public Ellipse auswertenEllipse(String s) {
    Ellipse e = new Ellipse(zeichnung);
    auswertenAllgemein(e, s);
    e.x = auswertenDouble(s, "x");
    e.y = auswertenDouble(s, "y");
    e.a = auswertenDouble(s, "a");
    e.b = auswertenDouble(s, "b");
    e.w = auswertenDouble(s, "w");
    return e;
    }

  public Parabel auswertenParabel(String s) {
    Parabel p = new Parabel(zeichnung);
    auswertenAllgemein(p, s);
    p.x = auswertenDouble(s, "x");
    p.y = auswertenDouble(s, "y");
    p.par = auswertenDouble(s, "par");
    p.w = auswertenDouble(s, "w");
    return p;
    }

  public Hyperbel auswertenHyperbel(String s) {
    Hyperbel h = new Hyperbel(zeichnung);
    auswertenAllgemein(h, s);
    h.x = auswertenDouble(s, "x");
    h.y = auswertenDouble(s, "y");
    h.a = auswertenDouble(s, "a");
    h.b = auswertenDouble(s, "b");
    h.w = auswertenDouble(s, "w");
    return h;
    }

  public Winkel auswertenWinkel(String s) {
    Winkel w = new Winkel(zeichnung);
    auswertenAllgemein(w, s);
    // Called on the name just read, before the coordinates, so the angle's name is already set
    // when it is converted.
    w.umwandelnUnicode();
    w.x = auswertenDouble(s, "x");
    w.y = auswertenDouble(s, "y");
    w.w0 = auswertenDouble(s, "w0");
    w.wi = auswertenDouble(s, "wi");
    return w;
    }

  public Funktion auswertenFunktion(String s) {

    Funktion f = new Funktion(zeichnung);
    auswertenAllgemein(f, s);
    f.term = auswertenString(s, "term");
    f.xMin = auswertenDouble(s,"xMin");
    f.xMax = auswertenDouble(s,"xMax");

    // A term that does not parse leaves the function with an empty RPN list instead of stopping
    // the load; the term text is still kept.
    try {
      f.upn = Parser.upn(f.term);
      }
    catch (ParserException exc) {
      f.upn = new Vector<>();
      }

    return f;
    }

  public Kurve auswertenKurve(String s) {

    Kurve k = new Kurve(zeichnung);
    auswertenAllgemein(k, s);
    k.termX = auswertenString(s, "termX");
    k.termY = auswertenString(s, "termY");
    k.tMin = auswertenDouble(s,"tMin");
    k.tMax = auswertenDouble(s,"tMax");

    // If either term fails, both RPN lists are emptied, even when the first one parsed.
    try {
      k.upnX = Parser.upn(k.termX);
      k.upnY = Parser.upn(k.termY);
      }
    catch (ParserException exc) {
      k.upnX = new Vector<>();
      k.upnY = new Vector<>();
      }

    return k;
    }

  public KurvePK auswertenKurvePK(String s) {

    KurvePK k = new KurvePK(zeichnung);
    auswertenAllgemein(k, s);
    k.term = auswertenString(s, "term");
    // The file keys phiMin and phiMax fill the fields wMin and wMax.
    k.wMin = auswertenDouble(s,"phiMin");
    k.wMax = auswertenDouble(s,"phiMax");

    try {
      k.upn = Parser.upn(k.term);
      }
    catch (ParserException exc) {
      k.upn = new Vector<>();
      }

    return k;
    }

  Text auswertenText(String s) {
    Text t = new Text(zeichnung);
    auswertenAllgemein(t,s);
    t.x = auswertenDouble(s, "x");
    t.y = auswertenDouble(s, "y");
    t.text = auswertenString(s, "text");
    return t;
    }

  /**
   * Opens a file chooser at the folder of the last file of the same kind, or at the working
   * directory if that file no longer exists, and preselects it. Returns null on cancel.
   */
  private File getSelectedFile(int type) {

     File f = null;
     
     if (type == PNG) f = pngDatei;
     else if (type == LATEX) f = latexDatei;
     else if (type == SVG) f = svgDatei;
     else f = datei;

     boolean ok = (f != null && f.exists());
     File dir = ok ? f.getParentFile() : new File(".");

     JFileChooser fch = new JFileChooser(dir);

     String s = "Geometrische Zeichnungen (*.gzp)";
     FileFilter ff = new DateiFilter("gzp",s);

     if (type == PNG) {
       s = "PNG-Dateien (*.png)";
       ff = new DateiFilter("png",s);
       }

     else if (type == LATEX) {
       s = "LaTeX-Dateien (*.tex)";
       ff = new DateiFilter("tex",s);
       }

     else if (type == SVG) {
       s = "SVG-Dateien (*.svg)";
       ff = new DateiFilter("svg",s);
       }

     fch.setFileFilter(ff);

     if (ok) fch.setSelectedFile(f);

     int bu;

     // Only OPEN shows an open dialog; SAVE and the exports show a save dialog.
     if (type == OPEN) bu = fch.showOpenDialog(this);
     else bu = fch.showSaveDialog(this);

     if (bu != JFileChooser.APPROVE_OPTION) return null;

     return fch.getSelectedFile();
     }

  public void laden() {

     // The user is asked about unsaved changes before anything is reset. Cancelling the file
     // dialog keeps the drawing, its versions and the change flag.
     frageSpeichern(OPEN);

     // Cancelling the dialog keeps the drawing, its versions and the change flag.
     File f = getSelectedFile(OPEN);
     if (f == null) return;

     neueVersionsliste();
     Objekt.aenderung = false;


     // The drawing file and title are set before reading, so after a read error they already name
     // the new file.
     datei = f;
     setTitle(TITEL+": "+datei.getName());

     try {
       FileReader fr = new FileReader(f);
       BufferedReader in = new BufferedReader(fr);

       String s;
       while ((s = in.readLine()) != null && !s.equals("")) {
         auswertenEinstellungen(s);
         auswertenObjekt(s);
         }

       in.close();

       erneuernZeichenflaeche(zeichnung);
       }

     catch (IOException exc) {
       warnung("Fehler beim Laden!");
       }

     }

  /**
   * Adds the extension when it is missing, so "bild" chosen for PNG becomes "bild.png". It then
   * asks before overwriting, remembers the file for its kind and returns null if the user
   * declines.
   */
  private File beginnSpeicherung(File f, int typ) {
    String s = f.getAbsolutePath();

    String sTyp = ".gzp";
    if (typ == PNG) sTyp = ".png";
    else if (typ == LATEX) sTyp = ".tex";
    else if (typ == SVG) sTyp = ".svg";

    if (!s.endsWith(sTyp)) f = new File(s + sTyp);

    boolean speichern = true;
    if (f.exists()) {
      speichern = janein("Warnung","Es existiert schon eine Datei\n"+
        "mit dem Namen " + f.getName() + ".\nSoll diese Datei wirklich\n"+
        "\u00fcberschrieben werden?");
      }
    if (!speichern) return null;

    switch (typ) {
      case PNG:
        pngDatei = f;
        break;

      case LATEX:
        latexDatei = f;
        break;        

      case SVG:
        svgDatei = f;
        break;

      // SAVE lands here and also sets the window title to the new name.
      default:
        datei = f;
        setTitle(TITEL+": "+datei.getName());
      }

    return f;
    }


  /**
   * With unt true the user picks the target ("save as"); otherwise the current file is used, or
   * ./Unbenannt.gzp if there is none. An existing target still triggers the overwrite question.
   */
  public void speichern(boolean unt) {

     File f = datei;

     if (f == null || f.getName().equals("")) {
       f = new File("."+File.separatorChar+DEFDATEI);
       }

     if (unt) {
       f = getSelectedFile(SAVE);
       if (f == null) return;
       }

     f = beginnSpeicherung(f, SAVE);
     if (f == null) return;

     try {
       PrintWriter out = new PrintWriter(f);

       Zeichnung z = zeichnung;
       // The settings lines are written first in the "Kind: key=value; ..." form read by
       // auswertenEinstellungen; the grid line starts with "ja" or "nein" so that its startsWith
       // test works.
       String s = "Bereich:";
       s = s + " xMin=" + z.xMin;
       s = s + "; xMax=" + z.xMax;
       s = s + "; yMin=" + z.yMin;
       s = s + "; yMax=" + z.yMax;
       s = s + "; pix=" + z.pix;
       out.println(s);
       s = z.kosy ? "ja" : "nein";
       out.println("Koordinatensystem: " + s);
       s = z.gitter ? "ja" : "nein";
       s = "Gitter: " + s;
       s = s + "; dxGitter=" + z.dxGitter;
       s = s + "; dyGitter=" + z.dyGitter;
       out.println(s);
       s = rahmen ? "ja" : "nein";
       out.println("Rahmen: " + s);

       zeichnung.speichern(out);

       out.close();
       // Cleared only after a complete write; after an exception the drawing still counts as
       // changed.
       Objekt.aenderung = false;
       }

     catch (Exception exc) {
       warnung("Fehler beim Speichern!");
       }

     }

  /**
   * i = 0 is used when the window closes and gives the closing wording; any other value gives the
   * wording used before loading. An unchanged or empty drawing is never offered for saving.
   */
  protected void frageSpeichern(int i) {
     if (!Objekt.aenderung) return;
     if (zeichnung.zahlObjekte() == 0) return;
     String s1 = "Warnung: ";
     String s2;
     if (i == 0) {
       s1 = s1 + "Die Zeichnung wurde ver\u00e4ndert.";
       s2 = "Soll die bisherige Version der Zeichnung\ngespeichert werden? ";
       }
     else {
       s1 = s1 + "Die bisherige Zeichnung wurde ver\u00e4ndert.";
       s2 = "Sollen die \u00c4nderungen gespeichert werden?";
       }
     if (janein(s1,s2)) speichern(false);
     }

  public void exportPNG() {

     File f = getSelectedFile(PNG);
     if (f == null) return;

     f = beginnSpeicherung(f, PNG);
     if (f == null) return;

     // Called with false before the image is taken and with true afterwards; the restoring call
     // also runs after a write error, because the catch does not return.
     zeichnung.vorbereitenGrafik(false);
     Image img = zeichnung.getImage();
     int b = img.getWidth(null);
     int h = img.getHeight(null);

     // Copied into an RGB buffer, because ImageIO needs a RenderedImage and the drawing image is
     // only a generic Image.
     BufferedImage imgPNG = new BufferedImage(b,h,BufferedImage.TYPE_INT_RGB);
     Graphics g = imgPNG.getGraphics();
     g.drawImage(img,0,0,null);

     try {
       ImageIO.write(imgPNG,"png",f);
       }
     catch (IOException ioe) {
       warnung("Fehler beim Speichern!");
       }

     zeichnung.vorbereitenGrafik(true);
     }

  public void exportLATEX() {

     File f = getSelectedFile(LATEX);
     if (f == null) return;

     f = beginnSpeicherung(f, LATEX);
     if (f == null) return;

     try {
       PrintWriter out = new PrintWriter(f);

       out.println("\\documentclass[11pt]{scrartcl}");
       out.println("\\usepackage[T1]{fontenc}");
       out.println("\\usepackage{pst-plot}");

       // Fixed page geometry and a sans-serif font; the PSTricks unit of 1 cm applies to the
       // coordinates toLatex writes after this preamble.
       out.println("\\hsize 20cm \\vsize 28cm");
       out.println("\\textwidth 15 cm \\textheight 24 cm");
       out.println("\\hoffset -1cm \\voffset -2cm");
       out.println("\\pagestyle{empty}\n");
       out.println("\\begin{document}\n");
       out.println("\\usefont{T1}{cmss}{m}{n}");

       out.println("\\psset{unit=1cm}");

       zeichnung.toLatex(out);

       out.println("\\end{document}");

       out.close();
       }

     catch (Exception exc) {
       warnung("Fehler beim Speichern!");
       }
       
     }

  public void exportSVG() {

     File f = getSelectedFile(SVG);
     if (f == null) return;

     f = beginnSpeicherung(f, SVG);
     if (f == null) return;

     try {
       PrintWriter out = new PrintWriter(f);
       zeichnung.toSVG(out);
       out.close();
       }

     catch (Exception exc) {
       warnung("Fehler beim Speichern!");
       }
       
     }

  /**
   * PrinterJob.pageDialog returns the page object it was given when the user cancels, so the
   * identity test detects cancellation and nothing is printed.
   */
  public void drucken() {
    drucker = true;
    PrinterJob pj = PrinterJob.getPrinterJob();
    PageFormat pf0 = pj.defaultPage();
    PageFormat pf = pj.pageDialog(pf0);
    if (pf == pf0) {
      drucker = false;
      return;
      }
    pj.setPrintable(this,pf);
    // Stored for print, which the printing system calls later and possibly more than once.
    ptLinks = (int) pf.getImageableX();
    ptOben = (int) pf.getImageableY();
    ptBreite = (int) pf.getImageableWidth();
    ptHöhe = (int) pf.getImageableHeight();
    boolean ok = pj.printDialog();
    if (ok) {
      try {
        pj.print();
        }
      catch (PrinterException pex) {
        warnung("Fehler beim Drucken!");
        }
      }
    drucker = false;
    }

  /**
   * Draws the whole drawing in centimetres on the page. The origin moves to the corner of the
   * imageable area, and one drawing unit spans pt points.
   */
  public int print(Graphics g, PageFormat pf, int page) {
    g.setColor(Color.black);
    g.translate(ptLinks,ptOben);
    Zeichnung z = zeichnung;
    Graphics2D g2 = (Graphics2D) g;

    double xMin = z.xMin;
    double xMax = z.xMax;
    double yMin = z.yMin;
    double yMax = z.yMax;

    // The font is built in the inverse of the scaling with y flipped, so once the full transform
    // is applied, text appears upright at 12 points instead of mirrored and tiny.
    AffineTransform atf = new AffineTransform(pt,0,0,-pt,0,0);
    Font f = new Font("Courier",Font.PLAIN,12);
    AffineTransform inv = new AffineTransform();
    try {
      inv = atf.createInverse();
      }
    catch (NoninvertibleTransformException exc) {
      }
    g2.setFont(f.deriveFont(inv));

    // Maps (x, y) to (pt·(x − xMin), pt·(yMax − y)): xMin lands on the left edge, yMax on the top
    // edge, and y grows upward.
    atf = new AffineTransform(pt,0,0,-pt,-pt*xMin,pt*yMax);
    g2.transform(atf);

    // Size of one printer point (1/72 inch) in drawing units
    double tol = 2.54 / 72. / cm;

    // Page limits in drawing units; for example, an imageable width of 468 points gives 468 ·
    // 0.0353 ≈ 16.5 cm, and any wider range cancels the print.
    double bMax = ptBreite * tol;
    double hMax = ptHöhe * tol;
    double bb = xMax - xMin;
    if (bb > bMax) {
      info("Druckvorgang abgebrochen!","Breite zu gro\u00df!");
      return NO_SUCH_PAGE;
      }
    double hh = yMax - yMin;
    if (hh > hMax) {
      info("Druckvorgang abgebrochen!","H\u00f6he zu gro\u00df!");
      return NO_SUCH_PAGE;
      }

    // The clip is one point larger than the range, so frame lines on the right and top edges stay
    // visible.
    Rectangle2D.Double r = new Rectangle2D.Double(xMin,yMin,bb+tol,hh+tol);
    g2.clip(r);

    Objekt.vorbereiten(g2);

    // Grid first, then axes, objects and frame, so later elements paint over earlier ones.
    z.gitternetz(g2);
    if (z.kosy) z.koordinatensystem(g2);

    zeichnung.zeichnen(g2,false);
    if (rahmen) Objekt.rahmen(g2,xMin,yMin,xMin+bb,yMin+hh);

    // The drawing is a single page: page 0 exists however often the print system asks for it.
    if (page > 0) return NO_SUCH_PAGE;

    return PAGE_EXISTS;
    
    }

  public static void main(String[] args) {
    new G2D();
    }

  }
