/**
 * Checked parser exception whose getMessage returns the fixed text "Syntaxfehler!".
 */
public class ParserException extends Exception {

    @Override
	public String getMessage() {
        return "Syntaxfehler!";
    }

}
