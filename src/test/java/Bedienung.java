import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Gemeinsame Grundlage der Tests: startet G2D im Arbeitsverzeichnis der Tests, gibt
 * Menuepunkte an actionPerformed und Mausklicks an mousePressed weiter und bedient die
 * modalen Dialoge, die dabei aufgehen, aus einem anderen Thread.
 */
public abstract class Bedienung {

  /** Ein Schritt bedient genau einen neu erschienenen Dialog. */
  public interface Schritt extends Consumer<JDialog> {}

  /**
   * Window under test; set anew before each test and after every restart.
   */
  protected G2D g;

  /**
   * Milliseconds to wait without a new dialog; the wait restarts whenever one appears.
   */
  private static final long WARTEZEIT = 20000;

  /**
   * Written on the event thread and read by the test thread; only the first failure of a step is
   * kept.
   */
  private static volatile Throwable fehlerImDialog;

  @Before
  public void starten() {
    // A start without g2d.ini always shows this message, so each test expects it as the first
    // dialog.
    g = starten(meldung("INI-Datei nicht korrekt geladen!"));
  }

  /** Startet G2D wie G2D.main ohne g2d.ini; die Schritte bedienen die Dialoge beim Start. */
  protected static G2D starten(Schritt... schritte) {
    // Deleting g2d.ini gives every start the same state; a missing file is fine.
    new File("g2d.ini").delete();
    bedienen(() -> G2D.main(new String[0]), schritte);
    // Windows of earlier tests are disposed but still listed, so only the showing G2D counts.
    for (Frame f : Frame.getFrames()) {
      if (f instanceof G2D && f.isShowing()) return (G2D) f;
    }
    fail("Kein Fenster von G2D");
    return null;
  }

  @After
  public void aufraeumen() {
    // The defaults for new objects are static and would otherwise carry into the next test.
    for (Window w : Window.getWindows()) w.dispose();
    Objekt.typP = 0;
    Objekt.typL = 1;
    Objekt.farbe0 = 0;
  }

  /** Waehlt einen Menuepunkt, der wie fuer den Benutzer aktiv sein muss. */
  protected void menue(JMenuItem mi, Schritt... schritte) {
    // doClick on a disabled item fires nothing, so the test fails here instead.
    assertTrue("Menuepunkt nicht aktiv: " + mi.getText(), mi.isEnabled());
    // doClick(0) skips the visible press delay.
    bedienen(() -> mi.doClick(0), schritte);
  }

  /** Einstellungen → Gitternetz mit den Schrittweiten Nummer x und y. */
  protected void gitter(boolean an, int x, int y) {
    menue(g.miEinstellungGitter, d -> {
      // x and y are list indices, not step widths.
      ankreuzen(d, 0, an);
      auswahl(d, 0).setSelectedIndex(x);
      auswahl(d, 1).setSelectedIndex(y);
      druecken(d, "OK");
    });
  }

  /** Gibt ein neues Objekt im Dialog des Menuepunkts ein. */
  protected void hinzufuegen(JMenuItem mi, String... werte) {
    menue(mi, knopf("Hinzuf\u00fcgen", werte));
  }

  /** Drueckt die Maus am Bildpunkt des Zeichnungspunkts (x|y). */
  protected void klicken(double x, double y, Schritt... schritte) {
    bedienen(() -> g.mousePressed(maus(MouseEvent.MOUSE_PRESSED, x, y)), schritte);
  }

  /** Mausereignis am Bildpunkt des Zeichnungspunkts (x|y), wie Zeichnung.setzenPosition ihn abbildet. */
  protected MouseEvent maus(int art, double x, double y) {
    Zeichnung z = g.zeichnung;
    // Screen y grows downwards, hence yMax − y. At 50 pixels per unit with xMin = −8 and yMax = 8,
    // the point (1|0) maps to (450|400).
    int px = (int) Math.round(z.pix * (x - z.xMin));
    int py = (int) Math.round(z.pix * (z.yMax - y));
    return new MouseEvent(g.zf, art, System.currentTimeMillis(), 0, px, py, 1, false,
        MouseEvent.BUTTON1);
  }

  /** Das Bild der Zeichenflaeche, wie es gerade angezeigt wird. */
  protected BufferedImage bild() {
    // The image is copied to an RGB image so that getRGB returns opaque values comparable with
    // Color.getRGB().
    Image img = g.zeichnung.getImage();
    BufferedImage bild = new BufferedImage(img.getWidth(null), img.getHeight(null),
        BufferedImage.TYPE_INT_RGB);
    bild.getGraphics().drawImage(img, 0, 0, null);
    return bild;
  }

  /**
   * Waehlt den Menuepunkt und klickt der Reihe nach die Zeichnungspunkte (x|y) an; die
   * Schritte bedienen die Dialoge nach dem letzten Klick.
   */
  protected void anklicken(JMenuItem mi, Schritt[] schritte, double... klicks) {
    menue(mi);
    // klicks holds x,y pairs. Only the last press gets the steps; earlier presses must open no
    // dialog.
    for (int i = 0; i < klicks.length; i += 2) {
      klicken(klicks[i], klicks[i + 1], i + 2 < klicks.length ? new Schritt[0] : schritte);
    }
  }

  /** n Dialoge neuer Objekte, jeweils mit Hinzufuegen bestaetigt. */
  protected static Schritt[] hinzu(int n) {
    Schritt[] s = new Schritt[n];
    Arrays.fill(s, knopf("Hinzuf\u00fcgen"));
    return s;
  }

  /** Das zuletzt hinzugefuegte Objekt. */
  protected Objekt letztes(int abstand) {
    // abstand 0 is the last object and 1 the one before; on an empty drawing the index is
    // negative.
    return g.zeichnung.objekt(g.zeichnung.zahlObjekte() - 1 - abstand);
  }

  /**
   * Fuehrt die Aktion im Event-Thread aus und bedient jeden Dialog, der dabei neu erscheint,
   * mit dem naechsten Schritt. Unerwartete Dialoge werden geschlossen und gemeldet.
   */
  protected static void bedienen(Runnable aktion, Schritt... schritte) {
    // Windows that are open before the action are not counted as new dialogs.
    Set<Window> bekannt = new HashSet<>(Arrays.asList(Window.getWindows()));
    List<String> unerwartet = new ArrayList<>();
    Throwable[] fehler = new Throwable[1];
    boolean[] fertig = new boolean[1];
    fehlerImDialog = null;
    // invokeLater, not invokeAndWait: a modal dialog blocks the action on the event thread while
    // this thread keeps serving it.
    SwingUtilities.invokeLater(() -> {
      try {
        aktion.run();
      }
      catch (Throwable t) {
        fehler[0] = t;
      }
      synchronized (fertig) {
        fertig[0] = true;
      }
    });
    int k = 0;
    long ende = System.currentTimeMillis() + WARTEZEIT;
    while (true) {
      synchronized (fertig) {
        if (fertig[0]) break;
      }
      JDialog d = neuerDialog(bekannt);
      if (d != null) {
        bekannt.add(d);
        // Each new dialog restarts the timeout.
        ende = System.currentTimeMillis() + WARTEZEIT;
        if (k < schritte.length) {
          Schritt s = schritte[k++];
          // The step runs on the event thread, inside the modal dialog's event loop.
          SwingUtilities.invokeLater(() -> {
            try {
              s.accept(d);
            }
            catch (Throwable t) {
              if (fehlerImDialog == null) fehlerImDialog = t;
              // Closing the dialog lets the blocked action return.
              d.dispose();
            }
          });
        }
        else {
          // Dialogs beyond the given steps are recorded and closed.
          unerwartet.add(d.getTitle() + ": " + text(d));
          SwingUtilities.invokeLater(d::dispose);
        }
      }
      if (System.currentTimeMillis() > ende) {
        // Closing all dialogs releases the event thread before the test fails.
        for (Window w : Window.getWindows()) if (w instanceof JDialog) w.dispose();
        fail("Zeitueberschreitung nach " + k + " Schritten");
      }
      pause();
    }
    // Flushes steps and disposals that are still queued.
    warten();
    // A failed step is reported before the action's own error.
    if (fehlerImDialog != null) throw new AssertionError(fehlerImDialog);
    if (fehler[0] != null) throw new AssertionError(fehler[0]);
    assertTrue("Unerwartete Dialoge: " + unerwartet, unerwartet.isEmpty());
    // Every given step must have been used.
    assertEquals("Bediente Dialoge", schritte.length, k);
  }

  /**
   * Returns at most one new showing dialog per poll.
   */
  private static JDialog neuerDialog(Set<Window> bekannt) {
    for (Window w : Window.getWindows()) {
      if (w instanceof JDialog && w.isShowing() && !bekannt.contains(w)) return (JDialog) w;
    }
    return null;
  }

  private static void pause() {
    try {
      Thread.sleep(20);
    }
    catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** Wartet, bis der Event-Thread alles Anstehende erledigt hat. */
  protected static void warten() {
    try {
      // Returns once all earlier queued events have run; calling it on the event thread throws an
      // Error.
      SwingUtilities.invokeAndWait(() -> {});
    }
    catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  // --- Schritte ---

  /** Traegt die Werte der Reihe nach in die Eingabefelder ein (null: unveraendert). */
  protected static Schritt knopf(String knopf, String... werte) {
    return d -> {
      // More values than fields fail as a step error.
      eintragen(d, werte);
      druecken(d, knopf);
    };
  }

  /** Prueft den Text einer Meldung und bestaetigt sie. */
  protected static Schritt meldung(String teil) {
    return d -> {
      String t = text(d);
      assertTrue("Meldung '" + t + "' ohne '" + teil + "'", t.contains(teil));
      druecken(d, "OK");
    };
  }

  /** Waehlt im Dateidialog die Datei f. */
  protected static Schritt datei(File f) {
    return d -> {
      JFileChooser fc = suchen(d, JFileChooser.class).get(0);
      fc.setSelectedFile(f);
      // approveSelection closes the chooser as if its approve button had been pressed.
      fc.approveSelection();
    };
  }

  /** Schliesst den Dialog mit dem Knopf des Fensters. */
  protected static Schritt schliessen() {
    return Bedienung::schliessen;
  }

  // --- Zugriff auf Dialoge ---

  protected static void schliessen(JDialog d) {
    // This is the same event the title-bar close button sends, so the dialog's own close handling
    // runs.
    d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
  }

  protected static void eintragen(JDialog d, String... werte) {
    List<JTextField> felder = felder(d);
    for (int i = 0; i < werte.length; i++) {
      // Field order is the depth-first order of suchen.
      if (werte[i] != null) felder.get(i).setText(werte[i]);
    }
  }

  /** Setzt das i-te Kaestchen des Dialogs. */
  protected static void ankreuzen(JDialog d, int i, boolean wert) {
    suchen(d, JCheckBox.class).get(i).setSelected(wert);
  }

  protected static void druecken(JDialog d, String knopf) {
    for (AbstractButton b : suchen(d, AbstractButton.class)) {
      // Takes the first showing button with exactly this text; hidden buttons are skipped.
      if (knopf.equals(b.getText()) && b.isShowing()) {
        b.doClick();
        return;
      }
    }
    fail("Kein Knopf '" + knopf + "' in " + d.getTitle() + ": " + text(d));
  }

  protected static List<JTextField> felder(JDialog d) {
    return suchen(d, JTextField.class);
  }

  protected static String feld(JDialog d, int i) {
    return felder(d).get(i).getText();
  }

  @SuppressWarnings("unchecked")
  protected static JComboBox<String> auswahl(JDialog d, int i) {
    return suchen(d, JComboBox.class).get(i);
  }

  /** Texte aller Beschriftungen und die Nachricht einer Meldung. */
  protected static String text(JDialog d) {
    StringBuilder sb = new StringBuilder();
    // getMessage may be any object; it is appended as text.
    for (JOptionPane op : suchen(d, JOptionPane.class)) sb.append(op.getMessage()).append('\n');
    for (JLabel lb : suchen(d, JLabel.class)) {
      if (lb.getText() != null) sb.append(lb.getText()).append('\n');
    }
    return sb.toString();
  }

  protected static <T> List<T> suchen(Container c, Class<T> art) {
    List<T> liste = new ArrayList<>();
    // Depth-first in component order; this order fixes the indices used by felder, auswahl and
    // ankreuzen. A match that is itself a container is searched as well.
    for (Component k : c.getComponents()) {
      if (art.isInstance(k)) liste.add(art.cast(k));
      if (k instanceof Container) liste.addAll(suchen((Container) k, art));
    }
    return liste;
  }

  // --- Programmende ---

  /** Fuehrt die Aktion aus; ein System.exit darin endet mit SecurityException statt mit der JVM. */
  @SuppressWarnings("removal")
  protected static void ohneExit(Runnable aktion) {
    SecurityManager alt = System.getSecurityManager();
    // All permissions pass; only exit is turned into an exception.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission p) {}
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      aktion.run();
    }
    catch (AssertionError e) {
      // The exit runs inside bedienen, which wraps the SecurityException in an AssertionError;
      // other failures pass through.
      if (!(e.getCause() instanceof SecurityException)) throw e;
    }
    finally {
      // Restored even if the action fails.
      System.setSecurityManager(alt);
    }
  }
}
