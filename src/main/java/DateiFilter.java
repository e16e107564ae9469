import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtert Dateinamen abhängig von der Dateinamenserweiterung.
 */
public class DateiFilter extends FileFilter {

  /**
   * Erweiterung der auszuwählenden Dateinamen.
   */
   private String endung;
  
  /**
   * Beschreibung der auszuwählenden Dateinamen.
   */
   private String beschreibung;
   
  /**
   * Diese Klasse dient zur Einschränkung des angezeigten Dateityps
   * in einer FileChooser-Box auf Dateien mit der Endung e.
   * Die anderen Dateien werden nicht in der Dateiliste angezeigt.
   */
  public DateiFilter(String e, String b) {
    endung = e;
    beschreibung = b;
  }
  
  /**
   * Bestimmt, ob der Bezeichner f als Dateiname akzeptiert wird.
   * 
   * @param  f  Bezeichner, dessen Akzeptanz ermittelt wird
   * @return true, falls f als Dateiname akzeptiert wird, sonst false
   */
  public boolean accept(File f) {
    // Uses the whole path, so a dot in a directory name counts only when the last dot is there and
    // nothing follows it.
    String s = f.getPath();
    String suffix = "";
    int i = s.lastIndexOf('.');
    // A dot at index 0 or as last character yields no suffix; the file is then accepted only as a
    // directory.
    if (i > 0 &&  i < s.length() - 1) {
      suffix = s.substring(i + 1).toLowerCase();
    }
    // Directories always pass so the user can navigate; the extension is compared lower-cased, so
    // endung must be given in lower case.
    return (suffix.equals(endung) || f.isDirectory());
  }
  
  /**
   * Bestimmt Beschreibung der auszuwaehlenden Dateinamen.
   * 
   * @return  Beschreibung der auszuwaehlenden Dateinamen.
   */
  public String getDescription() {
    return beschreibung;
  }
}
