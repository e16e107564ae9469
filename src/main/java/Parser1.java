import java.util.StringTokenizer;
import java.util.Vector;

public class Parser1 extends Parser {

    private static boolean istUnaer(String s) {
        for (int i = 0; i < OP1.length; i++)
            if (s.equals(OP1[i])) return true;
        return false;
    }

    private static boolean istBinaer(String s) {
        for (int i = 0; i < OP2.length; i++)
            if (s.equals(OP2[i])) return true;
        return false;
    }

    private static boolean istFunktion(String s) {
        for (int i = 0; i < FU.length; i++)
            if (s.equals(FU[i])) return true;
        return false;
    }

    /**
     * Finds where the first operand of the trailing binary operator ends by tracking RPN stack
     * depth: numbers, variables and the constants E and PI push one, binary operators pop one,
     * and everything else leaves the depth unchanged. Example: [x, 2, po, 3, pr] has depth 1
     * after index 0 and again after index 2, so 3 is returned, giving first operand [x, 2, po]
     * and second operand [3].
     */
    private static int index2(Vector<String> u) {
        int ebene = 0;
        int teilIndex = -1;
        for (int i = 0; i < u.size(); i++) {
            String s = u.elementAt(i);
            if (istZahl(s) || istVariable(s) || istKonstante(s)) ebene++;
            if (istBinaer(s)) ebene--;
            // The last element is excluded, so the final binary operator never counts as a split
            // point. The last index with depth 1 before it marks the end of the first operand.
            if (i < u.size()-1 && ebene == 1) teilIndex = i;
        }
        // Any other final depth means the list is not one well-formed RPN term, and -1 tells the
        // caller to try another rule.
        if (ebene != 1) return -1;
        return teilIndex+1;
    }

    private static Vector<String> teilListe(Vector<String> u, int start, int end) {
        Vector<String> tl = new Vector<String>();
        for (int i = start; i < end; i++) {
            // Each token is copied, so the sublist shares no String objects with u.
            String e = new String(u.elementAt(i));
            tl.add(e);
        }
        return tl;
    }

    /**
     * Handles terms whose last token is a unary operator. Only "mi" is derived; any other unary
     * operator yields null, so upn1 goes on to try the next rules.
     */
    private static Vector<String> upn1Unaer(Vector<String> u, char var) throws ParserException {
        int n = u.size();
        if (n < 2) return null;
        String op = u.lastElement();
        if (!istUnaer(op)) return null;
        Vector<String> a = teilListe(u, 0, n-1);
        // The operand is derived before the operator is checked, so a ParserException from the
        // operand propagates even if op is later not handled.
        Vector<String> aA = upn1(a, var);
        if (op.equals("mi"))
            return Parser1.minus(aA);
        return null;
    }

    /**
     * Ableitung von u0 * v0 (u1, v1: Ableitungen; alles als UPN)
     */
    private static Vector<String> upn1Produkt(Vector<String> u0, Vector<String> u1, Vector<String> v0, Vector<String> v1) {
        // Product rule: (u0*v0)' = u1*v0 + u0*v1. u0 and v0 are the underived operands, which is
        // why upn1Binaer passes op1 and op2 along with their derivatives.
        Vector<String> s1 = produkt(u1, v0);
        Vector<String> s2 = produkt(u0, v1);
        return summe(s1, s2);
    }

    /**
     * Ableitung des Quotienten u0 / v0 (u1, v1: Ableitungen; alles als UPN)
     */
    private static Vector<String> upn1Quotient(Vector<String> u0, Vector<String> u1, Vector<String> v0, Vector<String> v1) {
        // Quotient rule: (u1*v0 - u0*v1) / v0^2.
        Vector<String> z1 = produkt(u1, v0);
        Vector<String> z2 = produkt(u0, v1);
        Vector<String> z = differenz(z1, z2);
        Vector<String> n2 = potenz(v0, zahl(2));
        return quotient(z, n2);
    }

    /**
     * Ableitung von u0 hoch v0 (u1, v1: Ableitungen; alles als UPN)
     */
    private static Vector<String> upn1Potenz(Vector<String> u0, Vector<String> u1, Vector<String> v0, Vector<String> v1) {
        // If the exponent is a single number, the power rule n*u^(n-1)*u' applies. Any other
        // exponent, even a constant expression, takes the general rule below, which puts u0 inside
        // ln and divides by u0.
        boolean einfach = (v0.size() == 1) && istZahl(v0.lastElement());
        if (einfach) { // z.B(x^2)' = 2x
            // Example: for x^3, n = 3, and the result is 3 * x^2 * u1.
            double n = wert(v0);
            Vector<String> f1 = zahl(n);
            Vector<String> f2 = potenz(u0, zahl(n-1));
            Vector<String> w = produkt(f1, f2);
            return produkt(w, u1);
        }
        else { // z.B. (x^x)' = x^x * (1.ln(x) + x/x)
            // General rule: (u^v)' = u^v * (v'*ln(u) + v*u'/u).
            Vector<String> p = potenz(u0, v0);
            Vector<String> y = kopie(u0);
            y.add("ln");
            Vector<String> s1 = produkt(v1, y);
            Vector<String> s2 = quotient(produkt(v0, u1), u0);
            Vector<String> s = summe(s1, s2);
            return produkt(p, s);
        }
    }

    /**
     * Handles terms of at least three tokens ending in a binary operator. Both operands are
     * derived before the operator is dispatched, so failures in either operand propagate as a
     * ParserException.
     */
    private static Vector<String> upn1Binaer(Vector<String> u, char var) throws ParserException {
        int n = u.size();
        if (n < 3) return null;
        String op = u.lastElement();
        if (!istBinaer(op)) return null;
        int teilIndex = index2(u);
        if (teilIndex < 0) return null;
        Vector<String> op1 = teilListe(u, 0, teilIndex);
        Vector<String> op2 = teilListe(u, teilIndex, n-1);
        Vector<String> op1A = upn1(op1, var);
        Vector<String> op2A = upn1(op2, var);
        if (op.equals("su"))
            return Parser1.summe(op1A, op2A);
        else if (op.equals("di"))
            return Parser1.differenz(op1A, op2A);
        else if (op.equals("pr"))
            return upn1Produkt(op1, op1A, op2, op2A);
        else if (op.equals("qu"))
            return upn1Quotient(op1, op1A, op2, op2A);
        else if (op.equals("po"))
            return upn1Potenz(op1, op1A, op2, op2A);
        // A binary operator outside su, di, pr, qu and po yields null, so upn1 moves on to its
        // other rules.
        return null;
    }

    /**
     * Ableitung von f(x) = abs(u), f(x) >= 0: f'(x) = sgnl(u) * u'
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Abs(Vector<String> u, Vector<String> u1) {
        // kopie keeps the caller's list u unchanged, because u is used again in the product.
        Vector<String> u0 = kopie(u);
        u0.add("sgnl");
        return produkt(u0, u1);
    }

    /**
     * Ableitung von f(x) = sqrt(u): f'(x) = u' / 2sqrt(u)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Sqrt(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("sqrt");
        Vector<String> n = produkt(zahl(2), u0);
        return quotient(u1, n);
    }

    /**
     * Ableitung von f(x) = exp(u): f'(x) = exp(u) * u'
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Exp(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("exp");
        return produkt(u0, u1);
    }

    /**
     * Ableitung von f(x) = ln(u): f'(x) = u' / u
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Ln(Vector<String> u, Vector<String> u1) {
        return quotient(u1, u);
    }

    /**
     * Ableitung von f(x) = sin(u): f'(x) = u' cos(u)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Sin(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("cos");
        return produkt(u0, u1);
    }

    /**
     * Ableitung von f(x) = cos(u): f'(x) = -u' sin(u)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Cos(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("sin");
        Vector<String> w = produkt(u0, u1);
        // Appending "mi" negates the whole product u' * sin(u).
        w.add("mi");
        return w;
    }

    /**
     * Ableitung von f(x) = tan(u): f'(x) = u' / cos(u)^2
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Tan(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("cos");
        Vector<String> x = potenz(u0, zahl(2));
        return quotient(u1, x);
    }

    /**
     * Ableitung von f(x) = arcsin(u): f'(x) = u' / sqrt(1-u^2)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Arcsin(Vector<String> u, Vector<String> u1) {
        // Unlike the other rules, u is not copied here, because potenz builds a new list.
        Vector<String> x = potenz(u, zahl(2));
        x = differenz(zahl(1), x);
        x.add("sqrt");
        return quotient(u1, x);
    }

    /**
     * Ableitung von f(x) = arccos(u): f'(x) = -u' / sqrt(1-u^2)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Arccos(Vector<String> u, Vector<String> u1) {
        // arccos' is the negated arcsin' result, so both rules depend on the same formula.
        return minus(upn1Arcsin(u, u1));
    }

    /**
     * Ableitung von f(x) = arctan(u): f'(x) = u' / (1 + u^2)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Arctan(Vector<String> u, Vector<String> u1) {
        Vector<String> x = potenz(u, zahl(2));
        x = summe(zahl(1), x);
        return quotient(u1, x);
    }

    /**
     * Ableitung von f(x) = sinh(u): f'(x) = u' cosh(u)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Sinh(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("cosh");
        return produkt(u0, u1);
    }

    /**
     * Ableitung von f(x) = cosh(u): f'(x) = u' sinh(u)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Cosh(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("sinh");
        return produkt(u0, u1);
    }

    /**
     * Ableitung von f(x) = tanh(u): f'(x) = u' / cosh(u)^2
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Tanh(Vector<String> u, Vector<String> u1) {
        Vector<String> u0 = kopie(u);
        u0.add("cosh");
        Vector<String> x = potenz(u0, zahl(2));
        return quotient(u1, x);
    }

    /**
     * Ableitung von f(x) = arsinh(u): f'(x) = u' / sqrt(u^2 + 1)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Arsinh(Vector<String> u, Vector<String> u1) {
        Vector<String> x = potenz(u, zahl(2));
        x = summe(x, zahl(1));
        x.add("sqrt");
        return quotient(u1, x);
    }

    /**
     * Ableitung von f(x) = arcosh(u): f'(x) = u' / sqrt(u^2 - 1)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Arcosh(Vector<String> u, Vector<String> u1) {
        Vector<String> x = potenz(u, zahl(2));
        x = differenz(x, zahl(1));
        x.add("sqrt");
        return quotient(u1, x);
    }

    /**
     * Ableitung von f(x) = artanh(u): f'(x) = u' / (1 - u^2)
     * @param u als UPN
     * @param u1 u' UPN-Ableitung von u
     */
    private static Vector<String> upn1Artanh(Vector<String> u, Vector<String> u1) {
        Vector<String> x = potenz(u, zahl(2));
        x = differenz(zahl(1), x);
        return quotient(u1, x);
    }

    /**
     * Handles a single-argument function as the last token. Its argument is every token before it.
     */
    private static Vector<String> upn1Funktion(Vector<String> u, char var) throws ParserException {
        int n = u.size();
        if (n < 2) return null;
        String f = u.lastElement();
        if (!istFunktion(f)) return null;
        Vector<String> a = teilListe(u, 0, n-1);
        // The inner derivative is computed first. Every rule below uses it as the chain-rule
        // factor u'.
        Vector<String> aA = upn1(a, var);
        if (f.equals("abs"))
            return upn1Abs(a, aA);
        else if (f.equals("sqrt"))
            return upn1Sqrt(a, aA);
        else if (f.equals("exp"))
            return upn1Exp(a, aA);
        else if (f.equals("ln"))
            return upn1Ln(a, aA);
        else if (f.equals("sin"))
            return upn1Sin(a, aA);
        else if (f.equals("cos"))
            return upn1Cos(a, aA);
        else if (f.equals("tan"))
            return upn1Tan(a, aA);
        else if (f.equals("arcsin"))
            return upn1Arcsin(a, aA);
        else if (f.equals("arccos"))
            return upn1Arccos(a, aA);
        else if (f.equals("arctan"))
            return upn1Arctan(a, aA);
        else if (f.equals("sinh"))
            return upn1Sinh(a, aA);
        else if (f.equals("cosh"))
            return upn1Cosh(a, aA);
        else if (f.equals("tanh"))
            return upn1Tanh(a, aA);
        else if (f.equals("arsinh"))
            return upn1Arsinh(a, aA);
        else if (f.equals("arcosh"))
            return upn1Arcosh(a, aA);
        else if (f.equals("artanh"))
            return upn1Artanh(a, aA);
        // A name that passes istFunktion but has no derivative rule here yields null, and upn1
        // then throws unless a later rule matches.
        return null;
    }

    /**
     * Liefert die Ableitung "0" der Zahl u (UPN).
     */
    private static Vector<String> upn1Zahl(Vector<String> u, char var) {
        if (u.size() != 1) return null;
        String s = u.elementAt(0);
        try {
            // Only whether s parses matters; the parsed value is discarded.
            Double.parseDouble(s);
        }
        catch (NumberFormatException exc) {
            return null;
        }
        return zahl(0);
    }

    /**
     * Liefert die Ableitung der Variablen u (UPN) als Zahl "0" oder "1".
     */
    private static Vector<String> upn1Variable(Vector<String> u, char var) {
        if (u.size() != 1) return null;
        String s = u.elementAt(0);
        // Only a single lowercase letter counts as a variable. Its derivative is 1 for the
        // variable of differentiation and 0 for any other variable.
        if (s.length() != 1) return null;
        char c = s.charAt(0);
        if (!Character.isLowerCase(c)) return null;
        return (var == c) ? zahl(1) : zahl(0);
    }

    /**
     * Liefert die Ableitung der Konstanten u (UPN) als Zahl "0".
     */
    private static Vector<String> upn1Konstante(Vector<String> u, char var) {
        if (u.size() != 1) return null;
        String s = u.elementAt(0);
        for (int i = 0; i < KO.length; i++) {
            if (s.equals(KO[i])) return zahl(0);
        }
        return null;
    }

    /**
     * Berechnet die Ableitung der UPN u nach der Variablen var.
     */
    public static Vector<String> upn1(Vector<String> u, char var) throws ParserException {
        // The rules are tried in order, and the first non-null result is returned. Multi-token
        // rules come first, and each single-token rule rejects lists whose size is not 1.
        Vector<String> upn = upn1Binaer(u, var);
        if (upn != null) return upn;
        upn = upn1Unaer(u, var);
        if (upn != null) return upn;
        upn = upn1Funktion(u, var);
        if (upn != null) return upn;
        upn = upn1Zahl(u, var);
        if (upn != null) return upn;
        upn = upn1Variable(u, var);
        if (upn != null) return upn;
        upn = upn1Konstante(u, var);
        if (upn != null) return upn;
        // Thrown when no rule recognises u, including an empty list.
        throw new ParserException();
    }

    /**
     * Löst y(n)(x) = 0 im Intervall [a, b].
     * @param u Term als UPN
     * @param n y^(n)(x), n = 0, 1 oder 2
     */
    protected static double ivs(Vector<String> u, int n, double a, double b) {
        // At most a second derivative is supported. Each derivation step differentiates with
        // respect to 'x' only.
        if (n < 0 || n > 2) return Double.NaN;
        Vector<String> upn = kopie(u);
        try {
            if (n > 0) upn = Parser1.upn1(upn, 'x');
            if (n > 1) upn = Parser1.upn1(upn, 'x');
        }
        catch (ParserException exc) {
            return Double.NaN;
        }
        return Parser.ivs(upn, a, b);
    }

    /**
     * Löst y(x) = 0 im Intervall [a, b] mithilfe von y'(x).
     * @param u y(x) als UPN
     * @param u1 y'(x) als UPN
     */
    protected static double ivs1(Vector<String> u, Vector<String> u1, double a, double b) {
        // An empty or reversed interval has no solution.
        if (a >= b) return Double.NaN;
        double m = (a + b) / 2;
        double yA = wertX(u, a);
        double yB = wertX(u, b);
        // If the endpoint signs differ, ordinary bisection on y suffices.
        if (yA*yB < 0) return Parser.ivs(u, a, b); // Vorzeichenwechsel von y(x)
        double y1A  = wertX(u1, a);
        double y1B  = wertX(u1, b);
        // If y' has the same nonzero sign at both ends, y is taken to be monotone there, so a root
        // without a sign change cannot occur.
        if (y1A*y1B > 0) return Double.NaN; // keine Lösung
        // Bisects on the sign change of y' to home in on an extremum. As soon as y itself changes
        // sign against either end, the search falls back to bisection on y.
        while (b - a > 1E-12) {
            m = (a + b) / 2;
            // No double lies between a and b any more.
            if (m == a || m == b) break;
            double yM = wertX(u, m);
            if (yM*yA < 0) return Parser.ivs(u, a, m);
            if (yM*yB < 0) return Parser.ivs(u, m, b);
            double y1M = wertX(u1, m);
            // The half that keeps the sign change of y' (or a zero of y') is kept. The y values
            // follow, so the sign checks above stay consistent.
            if (y1A*y1M <= 0) {
                b = m;
                y1B = y1M;
                yB = yM;
            }
            else {
                a = m;
                y1A = y1M;
                yA = yM;
            }
        }
        // A touching root is accepted only if |y(m)| is below 1E-10. Otherwise there is no zero,
        // only an extremum.
        return (Math.abs(wertX(u, m)) < 1E-10) ? m : Double.NaN;
    }

    /**
     * Berechnet die erste Nullstelle von u(x) im Intervall (a, b) und
     * liefert NaN, falls keine Nullstelle gefunden wird.
     * @param a untere Intervall-Grenze
     * @param b obere Intervall-Grenze
     */
    public static double nullstelle(Vector<String> u, double a, double b) {
        // Exact zeros at an endpoint are returned directly, a before b.
        if (a >= b) return Double.NaN;
        double yA = wertX(u, a);
        if (yA == 0) return a;
        double yB = wertX(u, b);
        if (yB == 0) return b;
        if (yA*yB < 0) return Parser.ivs(u, a, b);
        try {
            // Without a sign change of y, a root can only be a touching point at an extremum of y.
            // That is only searched for when y' changes sign across the interval.
            Vector<String> u1 = Parser1.upn1(u, 'x');
            double y1A = wertX(u1, a);
            double y1B = wertX(u1, b);
            if (y1A*y1B < 0)
                return ivs1(u, u1, a, b);
            else
                return Double.NaN;
        }
        catch (ParserException exc) {
            return Double.NaN;
        }
    }

    /**
     * Berechnet die erste Nullstelle von y^(n)(x) im Intervall (a, b) und
     * liefert NaN, falls keine Nullstelle gefunden wird.
     * @param u Term als UPN
     * @param n y^(n)(x), n = 0, 1 oder 2
     * @param a untere Intervall-Grenze
     * @param b obere Intervall-Grenze
     */
    public static double nullstelle(Vector<String> u, int n, double a, double b) {
        if (n < 0 || n > 2) return Double.NaN;
        // The input is copied, so the caller's list is left unchanged when n is 0.
        Vector<String> upn = kopie(u);
        try {
            if (n > 0) upn = Parser1.upn1(upn, 'x');
            if (n > 1) upn = Parser1.upn1(upn, 'x');
        }
        catch (ParserException exc) {
            return Double.NaN;
        }
        return nullstelle(upn, a, b);
    }

    /**
     * Löst eine algebraische Gleichung numerisch auf.
     * @param gl Gleichung, z.B. ln(x) = -1
     * @return erste Lösung im Intervall (a, b), sonst NaN
     */
    public static double loesung(String gl, double a, double b) {
        // Only the first two '='-separated parts are used. Without two parts there is no solution.
        StringTokenizer st = new StringTokenizer(gl, "=");
        if (st.countTokens() < 2) return Double.NaN;
        String ls = st.nextToken().trim();
        String rs = st.nextToken().trim();
        Vector<String> upnL;
        Vector<String> upnR;
        try {
            upnL = Parser.upn(ls);
            upnR = Parser.upn(rs);
        }
        catch (ParserException exc) {
            return Double.NaN;
        }
        // Building the RPN sequence "left right di" gives left - right, whose zeros are the
        // solutions of the equation.
        Vector<String> upn = kopie(upnL);
        upn.addAll(upnR);
        upn.add("di"); // (Lösung der Gleichung = NS der Differenz)
        return nullstelle(upn, a, b);
    }

}
