/*
 * Parses infix formulas in one variable into postfix token vectors, simplifying constant parts
 * while building them, and evaluates those vectors on a stack. It also finds zeros by bisection
 * and integrates by Romberg-extrapolated Simpson sums, and separately translates infix text into
 * PostScript code. upn splits the text at its loosest top-level operator (indexOperation) and
 * recurses into the operands; otherwise it tries brackets, function calls, variables, numbers and
 * E/PI. Helpers such as summe fold constants as they join operands. wert and wertX run the
 * vectors; ivs and integral call wertX repeatedly. upnPS uses the same dispatch order to emit
 * text, and the shared state is only the static name tables.
 */
import java.util.Stack;
import java.util.Vector;

public class Parser {


protected static final double NaN = Double.NaN;

protected static final int ZAHL_SCHRITTE = 16;

protected static final String[] KO; 
protected static final String[] OP1; 
protected static final String[] OP2; 
protected static final String[] FU; 

static 
{
KO = new String[] {"E", "PI"};
OP1 = new String[] {"mi"};
// Tokens of the two-operand operators; wert pops a second (left) operand exactly when a token is
// in this list, so "mi" and the function names take one operand.
OP2 = new String[] {"su", "di", "pr", "qu", "po"};
// Positions matter: indexFunktion returns the index, upnFunktion uses it to cut off the name, and
// psFunktion switches on it (case 0 is abs, case 16 is artanh), so reordering or inserting names
// shifts all three.
FU = new String[] {
				"abs", "sgnl", "sqrt", 
				"exp", "ln", 
				"sin", "cos", "tan", 
				"arcsin", "arccos", "arctan", 
				"sinh", "cosh", "tanh", 
				"arsinh", "arcosh", "artanh"};
}
  

/**
 * Scans right to left, tracking depth (read backwards, ')' opens a level), and returns the split
 * point of the loosest operator at depth 0, or -1. The rightmost top-level + or - wins, else the
 * rightmost * or /, else the leftmost ^, giving left-associative + - * / and right-associative ^.
 * Examples: "2*x+1" gives 3, "a-b-c" gives 3 so it reads (a-b)-c, "2^3^2" gives 1. A result of 0
 * means a leading sign.
 */
private static int indexOperation( final String f )
{
if( f == null ) return( -1 );
int n = f.length();
if( n == 0 ) return( -1 );

int term = 100;
int ebene = 0;

int pos = -1;

for( int i = n - 1; i >= 0; i-- )
	{
	switch( f.charAt( i ) )
		{
		case '(': ebene--; break;
		case ')': ebene++; break;

		case '+': 
			if( ebene == 0 && term > 2 ) { term = 1; pos = i; }
			break;

		case '-': 
			// A '-' right after another operator is the sign of the operand, as in "2*-3" or "x^-1".
			if( ebene == 0 && term > 2 && (i == 0 || "+-*/^".indexOf( f.charAt( i - 1 ) ) < 0) ) { term = 2; pos = i; }
			break;

		case '*': 
			if( ebene == 0 && term > 4 ) { term = 3; pos = i; }
			break;

		case '/': 
			if( ebene == 0 && term > 4 ) { term = 4; pos = i; }
			break;

		// term >= 5 lets a '^' replace an earlier '^', so the leftmost one is kept; any other
		// operator found first blocks it.
		case '^':
			if( ebene == 0 && term >= 5 ) { term = 5; pos = i; }
			break;
		}

	// More '(' than ')' seen from the right means no split; callers then fall through to their
	// other cases.
	if( ebene < 0 ) return( -1 );
	}

return( pos );
}

/**
 * True only when the whole text is one bracketed group: it starts with '(' and ends with ')', and
 * every non-bracket character lies at depth 1 or more. For "(a)+(b)" the '+' is at depth 0, so
 * false; at least one character must lie inside.
 */
private static boolean istKlammer( final String f )
{
if( f == null ) return( false );
int n = f.length();
if( n < 3 ) return( false );
if( !f.startsWith( "(" ) ) return( false );
if( !f.endsWith( ")" ) ) return( false );

int ebene = 0;
int min = 1;

for( int i = n - 1; i >= 0; i-- )
	{
	char c = f.charAt( i );

	if( c == ')' ) ebene++; else
	if( c == '(' ) ebene--; 
	if( ebene < 0 ) return( false );
	if( c != '(' && c != ')' )
		if( ebene == 0 ) return false;
	}

return( true );
}

/**
 * Takes the text before the first '(' as a function name when the rest is one bracket group and
 * returns its index in FU, or -1. Example: "sin(x)" gives name "sin" and index 5; "foo(x)" gives
 * -1.
 */
private static int indexFunktion( final String f )
{
if( f == null || f.length() < 4 ) return( -1 );

int k = f.indexOf( '(' );
if( k < 0 ) return( -1 );

if( !istKlammer( f.substring( k ) ) ) return( -1 );

String n = f.substring( 0, k );

for( int i = 0; i < FU.length; i++ ) if( n.equals( FU[i] ) ) return( i );

return( -1 );
}

/**
 * Exactly one letter from 'a' to 'z': "x" qualifies, "xy" and "X" do not.
 */
protected static boolean istVariable( final String f )
{
if( f == null ) return( false );
if( f.length() != 1 ) return( false );
char c = f.charAt(0);
return( c >= 'a' && c <= 'z' );
}

/**
 * Accepts whatever Double.parseDouble accepts after commas become dots, e.g. "1,5", "-2", "1e3",
 * and also "NaN" and "Infinity", which zahl can produce.
 */
protected static boolean istZahl( String f )
{
if( f == null ) return( false );
f = f.replace( ",", "." );

try { Double.parseDouble( f ); return( true ); } catch( Exception exc ) {}

return( false );
}

protected static boolean istKonstante( final String f )
{
if( f == null ) return( false );

for( int i = 0; i < KO.length; i++ )
	{
	if( f.equals( KO[i] ) ) return( true );
	}

return( false );
}

/**
 * A vector counts as constant when no element is a single lowercase character, i.e. holds no
 * variable; operator and function tokens are longer and E and PI are uppercase. An empty vector is
 * constant, null is not.
 */
protected static boolean konstant( final Vector<String> u )
{
if( u == null ) return( false );

for( int i = 0; i < u.size(); i++ )
	{
	String s = u.elementAt( i );
	
	if( s.length() != 1 ) continue;
	if( !Character.isLowerCase( s.charAt(0) ) ) continue;

	return( false );
	}

return( true );
}

/**
 * True only for a vector holding just E or PI; the folding helpers use it to keep a lone constant
 * symbolic rather than turning it into a decimal.
 */
private static boolean mathKonstante( final Vector<String> u )
{
if( u == null ) return( false );
if( u.size() != 1 ) return( false );
String s = u.elementAt( 0 );
for( int i = 0; i < KO.length; i++ ) 
	{
	if( s.equals( KO[i] ) ) return( true );
 	}

return( false );
}



/**
 * Only constant vectors are evaluated, so any vector with a variable counts as neither 0 nor 1
 * here or in gleich1.
 */
private static boolean gleich0( final Vector<String> u )
{
if( !konstant( u ) ) return( false );

double w = wert( u );
return( w == 0 );
}

private static boolean gleich1( final Vector<String> u )
{
if( !konstant( u ) ) return( false );

double w = wert( u );
return( w == 1 );
}

/**
 * Builds a new Vector with the same elements so callers can append tokens without altering the
 * argument.
 */
protected static Vector<String> kopie( final Vector<String> u )
{
if( u == null ) return( null );

Vector<String> k = new Vector<String>();

for( int i = 0; i < u.size(); i++ ) k.add( u.elementAt( i ) );

return( k );
}



/**
 * Stores the value in Double's string form, e.g. 5 becomes "5.0"; "NaN" and "Infinity" read back
 * through istZahl and wert.
 */
protected static Vector<String> zahl( final double u )
{
Vector<String> upn = new Vector<String>();

upn.add( "" + u );

return( upn );
}

/**
 * Builds "u v su", folding first: when neither side has a variable and neither is a lone E or PI,
 * the sum is computed now, and a constant zero on either side returns the other. Example:
 * summe(["2","x","pr"], ["1"]) gives ["2","x","pr","1","su"]. E+1 stays symbolic, but (2*E)+1
 * folds to one number, since ["2","E","pr"] is constant without being a lone constant.
 */
protected static Vector<String> summe( final Vector<String> u, final Vector<String> v )
{
if( konstant( u ) && konstant( v ) && !mathKonstante( u ) && !mathKonstante( v ) )
	{
	double w = wert( u ) + wert( v );
	return( zahl( w ) );
	}

if( gleich0( u ) ) return( kopie( v ) );

if( gleich0( v ) ) return( kopie( u ) );

Vector<String> upn = kopie( u );
upn.addAll( v );
upn.add( "su" );

return( upn );
}

protected static Vector<String> differenz( final Vector<String> u, final Vector<String> v )
{
if( konstant( u ) && konstant( v ) && !mathKonstante( u ) && !mathKonstante( v ) )
	{
	double w = wert( u ) - wert( v );
	return( zahl( w ) );
	}

// 0 - v becomes the negation of v instead of a subtraction.
if( gleich0( u ) ) return( minus( v ) );

if( gleich0( v ) ) return( kopie( u ) );

Vector<String> upn = kopie( u );
upn.addAll( v );
upn.add( "di" );

return( upn );
}

protected static Vector<String> minus( final Vector<String> u )
{
if( konstant( u ) && !mathKonstante( u ) )
	{
	double w = -wert( u );
	return( zahl( w ) );
	}

Vector<String> upn = kopie( u );
upn.add( "mi" );

return( upn );
}

protected static Vector<String> produkt( final Vector<String> u, final Vector<String> v )
{
if( konstant( u ) && konstant( v ) && !mathKonstante( u ) && !mathKonstante( v ) )
	{
	double w = wert( u ) * wert( v );
	return( zahl( w ) );
	}

// A zero factor discards the other side even when it holds a variable, so x*0 yields the number 0.
if( gleich0( u ) || gleich0( v ) ) return( zahl(0) );

if( gleich1( u ) ) return( kopie( v ) );

if( gleich1( v ) ) return( kopie( u ) );

Vector<String> upn = kopie( u );
upn.addAll( v );
upn.add( "pr" );

return( upn );
}

protected static Vector<String> quotient( final Vector<String> u, final Vector<String> v )
{
if( konstant( u ) && konstant( v ) && !mathKonstante( u ) && !mathKonstante( v ) )
	{
	double w = wert( u ) / wert( v );
	return( zahl( w ) );
	}

// 0/v yields 0 for non-constant v; a constant pair such as 0/0 was already folded above to NaN.
if( gleich0( u ) ) return( zahl( 0 ) );

if( gleich1( v ) ) return( kopie( u ) );

Vector<String> upn = kopie( u );
upn.addAll( v );
upn.add( "qu" );

return( upn );
}

protected static Vector<String> potenz( final Vector<String> u, final Vector<String> v )
{
if( konstant( u ) && konstant( v ) && !mathKonstante( u ) && !mathKonstante( v ) )
	{
	double w = Math.pow( wert( u ), wert( v ) );
	return( zahl( w ) );
	}

// u^0 gives 1 for any u, including one with a variable.
if( gleich0( v ) ) return( zahl( 1 ) );

// The zero-base shortcut needs both sides constant, which after the fold above leaves only v being
// a lone E or PI; 0^PI then gives 0.
boolean vPos = konstant( v ) && wert( v ) > 0;
if( gleich0( u ) && vPos ) return( zahl(0) );

if( gleich1( u ) ) return( zahl( 1 ) );

if( gleich1( v ) ) return( kopie( u ) );

Vector<String> upn = kopie( u );
upn.addAll( v );
upn.add( "po" );

return( upn );
}


/**
 * Used when the split point is 0: parses the text after the sign; '+' returns it unchanged, '-'
 * negates it through minus.
 */
private static Vector<String> upnUnaer( final String f ) throws ParserException
{
Vector<String> arg = upn( f.substring( 1 ) );

char c = f.charAt( 0 );

if( c == '+' ) return( arg ); 
if( c == '-' ) return( minus( arg ) ); 

throw new ParserException();
}

/**
 * Parses both sides recursively (each call trims its own substring) and joins them with the
 * matching folding helper, so simplification runs bottom-up.
 */
private static Vector<String> upnBinaer( final String f, final int i ) throws ParserException
{
Vector<String> arg1 = upn( f.substring( 0, i ) );
Vector<String> arg2 = upn( f.substring( i + 1 ) );

char c = f.charAt( i );

if( c == '+' ) return( summe( arg1, arg2 ) ); 
if( c == '-' ) return( differenz( arg1, arg2 ) ); 
if( c == '*' ) return( produkt( arg1, arg2 ) ); 
if( c == '/' ) return( quotient( arg1, arg2 ) ); 
if( c == '^' ) return( potenz( arg1, arg2 ) ); 

throw new ParserException();
}

private static Vector<String> upnKlammer( final String f ) throws ParserException
{
return( upn( f.substring( 1, f.length() - 1 ) ) );
}

/**
 * Skips the name and its '(', drops the final ')', parses the argument and appends the name as a
 * postfix token; "sin(x+1)" yields ["x","1","su","sin"].
 */
private static Vector<String> upnFunktion( final String f, final int i ) throws ParserException
{
String n = FU[i];
int start = n.length() + 1;
int end = f.length() - 1;
Vector<String> upn = upn( f.substring( start, end ) );
upn.add( FU[i] );

return( upn );
}

private static Vector<String> upnVariable( final String f )
{
Vector<String> upn = new Vector<String>();
upn.add( f );

return( upn );
}

private static Vector<String> upnZahl( final String f )
{
Vector<String> upn = new Vector<String>();
upn.add( f );

return( upn );
}

private static Vector<String> upnKonstante( final String f )
{
Vector<String> upn = new Vector<String>();
upn.add( f );

return( upn );
}


/**
 * Tries the cases from loosest to tightest: top-level operator, whole bracket group, function
 * call, variable, number, constant; anything else throws ParserException. Operators come first so
 * "sin(x)+1" splits at '+' instead of being read as one call.
 */
public static Vector<String> upn( String f ) throws ParserException
{
f = f.trim();
f = f.replace( ',', '.' ); 

int pos = indexOperation( f );

if( pos == 0 ) return( upnUnaer( f ) );
if( pos > 0 ) return( upnBinaer( f, pos ) );


if( istKlammer( f ) ) return( upnKlammer( f ) );

int i = indexFunktion( f );
if( i >= 0 ) return( upnFunktion( f, i ) );


if( istVariable( f ) ) return( upnVariable( f ) );

if( istZahl( f ) ) return( upnZahl( f ) );

if( istKonstante( f ) ) return( upnKonstante( f ) );

throw new ParserException();
}



protected static double sinh(double x)
{
double e = Math.exp(x);
return((e - 1 / e) / 2);
}

protected static double cosh(double x)
{
double e = Math.exp(x);
return((e + 1 / e) / 2);
}

protected static double tanh(double x)
{
double e = Math.exp( 2 * x );
return((e - 1) / (e + 1));
}

protected static double arsinh(double x)
{
return Math.log( x + Math.sqrt( x * x + 1 ));
}

protected static double arcosh(double x)
{
return Math.log( x + Math.sqrt( x * x - 1 ) );
}

/**
 * At x = 1 the quotient divides by zero and the result is infinite; wert turns that into NaN.
 */
protected static double artanh(double x)
{
return Math.log( (1 + x) / (1 - x) ) / 2;
}


/**
 * Numbers are pushed, E and PI push their values, the token equal to var pushes x, other variables
 * push NaN, and every other token pops its operand(s) and pushes the result. The top of the stack
 * is the right operand w2. Example with x = 3: ["2","x","pr","1","su"] pushes 2 and 3, "pr" gives
 * 6, 1 is pushed, "su" gives 7.
 */
public static double wert( final Vector<String> upn, final char var, final double x )
{
if( upn == null ) return( NaN );

Stack<Double> st = new Stack<Double>(); 
double w1 = 0, w2 = 0, w = NaN; 

for( int i = 0; i < upn.size(); i++ )
	{
  String s = upn.elementAt( i );

  if( istZahl( s ) ) { st.push( Double.parseDouble( s ) ); continue; }

  // Reset per token, so a case that sets nothing, such as sgnl of 0, pushes NaN.
  w1 = w2 = 0;
  w = NaN; 

  if( s.equals( "E" ) ) w = Math.E; else
  if( s.equals( "PI" ) ) w = Math.PI; else
	
	// Any other variable has no value and stays NaN.
	if( s.equals( "" + var ) ) w = x; else if( !istVariable( s ) )
		{

  	w2 = st.pop(); 
	  
  	// binary operators take a second operand from the stack
  	for( int j = 0; j < Parser.OP2.length; j++ ) 
			{
			if( s.equals( OP2[j] ) ) 
				{
				w1 = st.pop(); 
  				if( Double.isNaN( w1 ) ) return( NaN );
	  			}
  		}
  	// A NaN operand ends evaluation at once with NaN instead of carrying it through the rest of
  	// the vector.
  	if( Double.isNaN( w2 ) ) return( NaN );

  	if( s.equals( "su" ) ) w = w1 + w2; else
  	if( s.equals( "di" ) ) w = w1 - w2; else
	  if( s.equals( "mi" ) ) w = -w2; else

  	if( s.equals( "pr" ) ) w = w1 * w2; else
  	if( s.equals( "qu" ) ) w = w1 / w2; else
  	if( s.equals( "po" ) ) w = Math.pow( w1, w2 ); else

  	if( s.equals( "abs" ) ) w = Math.abs( w2 ); else 
  	if( s.equals( "sgnl" ) ) 
  				{
  				if( w2 > 0 ) w = 1;
				  else if( w2 < 0 ) w = -1;
				  }else
		
    if( s.equals( "sqrt" ) ) w = Math.sqrt( w2 ); else

  	if( s.equals( "exp" ) ) w = Math.exp( w2 ); else
  	if( s.equals( "ln" ) ) w = Math.log( w2 ); else

  	if( s.equals( "sin" ) ) w = Math.sin( w2 ); else
    if( s.equals( "cos" ) ) w = Math.cos( w2 ); else
    if( s.equals( "tan" ) ) w = Math.tan( w2 ); else

    if( s.equals( "arcsin" ) ) w = Math.asin( w2 ); else
    if( s.equals( "arccos" ) ) w = Math.acos( w2 ); else
    if( s.equals( "arctan" ) ) w = Math.atan( w2 ); else

  	if( s.equals( "sinh" ) ) w = sinh( w2 ); else
    if( s.equals( "cosh" ) ) w = cosh( w2 ); else
    if( s.equals( "tanh" ) ) w = tanh( w2 ); else

  	if( s.equals( "arsinh" ) ) w = arsinh( w2 ); else
    if( s.equals( "arcosh" ) ) w = arcosh( w2 ); else
    if( s.equals( "artanh" ) ) w = artanh( w2 );
		}

  if( Double.isInfinite( w ) )
  	w = NaN;
	
  st.push( new Double( w ) );
	}

	// The result counts only if it is the sole stack entry; a number token pushed directly, such
	// as "Infinity", skipped the per-token check, hence the test here.
	if( st.size() == 1 )
	{
	w = st.pop();
	if( !Double.isInfinite( w ) ) return( w );
	}

return( NaN );
}

public static double wertX( final Vector<String> upn, final double x )
{
return( wert( upn, 'x', x ) );
}

/**
 * Without a variable value every variable token yields NaN, so this returns a number only for
 * constant vectors, as the folding helpers use it.
 */
public static double wert( final Vector<String> upn )
{
return( wert( upn, 'x', NaN ) );
}


/**
 * Bisection for a zero in x on [a,b]; NaN when a >= b or f(a), f(b) have the same strict sign,
 * while a zero at an endpoint passes. Each step keeps the half whose end values differ in sign or
 * touch zero. Example: x^2-2 on [0,2] starts at -2 and 2; m = 1 gives -1, so a = 1; m = 1.5 gives
 * 0.25, so b = 1.5; it converges near 1.41421356.
 */
protected static double ivs( final Vector<String> u, double a, double b )
{
Vector<String> upn = kopie( u );

double m = (a + b) / 2;
double yA = wertX( upn, a );
double yB = wertX( upn, b );

if( a >= b || yA * yB > 0 ) return( NaN );

// Bisection stops once the interval is narrower than 1e-12, or the midpoint equals an endpoint
// because no double lies between them, and returns the last midpoint. If the loop never runs, m is
// the initial midpoint.
while( b - a > 1e-12 )
	{
	m = (a + b) / 2;
	if( m == a || m == b ) break;

	double yM = wertX( upn, m );

	if( yA * yM <= 0 ) { b = m; yB = yM; } 
	else { a = m; yA = yM; }
	}

return( m );
}

/**
 * Composite Simpson rule: endpoints weigh 1, odd interior points 4, even ones 2, scaled by h/3; n
 * must be even. For n = 4 on [0,1] the points 0, 0.25, 0.5, 0.75, 1 weigh 1, 4, 2, 4, 1.
 */
private static double simpson( final Vector<String> u, final double a, final double b, final int n )
{
double h = (b - a) / n;

double s = wertX( u, a ) + wertX( u, b );
for( int i = 1; i < n; i += 2 )
	{
	double x = a + i * h;
	
	s += 4 * wertX( u, x );
	}
for( int i = 2; i < n; i += 2 )
	{
	double x = a + i * h;
	
	s += 2 * wertX( u, x );
	}

return( s * h / 3 );
}

/**
 * Computes it+1 Simpson sums with 4, 8, 16, … subintervals; the cap of 10 keeps use of t to 11
 * entries, the finest sum having 4096 subintervals. A negative it skips the loop and returns 0.
 */
public static double integral( final Vector<String> u, final double a, final double b, int it )
{
if( it > 10 ) it = 10;

int n = 2;

double[] t = new double[12];

// Romberg extrapolation over Simpson sums with doubled step counts
for( int k = 0; k <= it; k++ )
	{
	n *= 2;
	t[k] = simpson( u, a, b, n );

	double q = 4;
	// t holds one row of the Romberg table in place: going down in i, t[i+1] already has the new
	// row while t[i] still has the previous one, as the formula needs.
	for( int i = k - 1; i >= 0; i-- )
		{
		q *= 4;
		// Extrapolation with factor q = 16, 64, … combines Simpson results, whose error falls
		// with h^4. t[0] holds the most refined estimate.
		t[i] = t[i+1] + (t[i+1] - t[i]) / (q - 1);
		}
	}

return( t[0] );
}


private static String psUnaer( final String f )
{
if( f == null || f.equals( "" ) ) return( null );

char c = f.charAt( 0 );
String arg = upnPS( f.substring( 1 ) );

if( c == '+' ) return( arg );
else if( c == '-' ) return( arg + " neg" );

return( null );
}

/**
 * Emits both operands, then the PostScript operator; exp raises the first to the power of the
 * second. Null if the operator sits at either end.
 */
private static String psBinaer( final String f, final int i )
{
if( i < 1 || i > f.length() - 2 ) return( null );
char c = f.charAt( i );
String arg1 = upnPS( f.substring( 0, i ) );
String arg2 = upnPS( f.substring( i + 1 ) );

if( c == '+' ) return( arg1 + " " + arg2 + " add" );
else if( c == '-' ) return( arg1 + " " + arg2 + " sub" );
else if( c == '*' ) return( arg1 + " " + arg2 + " mul" );
else if( c == '/' ) return( arg1 + " " + arg2 + " div" );
else if( c == '^' ) return( arg1 + " " + arg2 + " exp" );

return( null );
}

private static String psKlammer( final String f )
{
if( f == null || f.length() < 2 ) return( null );

return( upnPS( f.substring( 1, f.length() - 1 ) ) );
}

/**
 * Emits PostScript that leaves the function value on the stack, by FU index. The argument code is
 * pasted as text, so formulas using it twice (tan, hyperbolic and area functions) compute it
 * twice; sign is x divided by its absolute value.
 */
private static String psFunktion( final String f, final int i )
{
if( f == null ) return( null );
if( f.length() < 3 ) return( null );

if( i < 0 ) return( null );
if( i >= FU.length ) return( null );

if( !f.startsWith( FU[i] ) ) return( null );

String kl = f.substring( FU[i].length() );
if( !Parser.istKlammer( kl ) ) return( null );

String E = "2.71828";
// PostScript trigonometry works in degrees
final String TO_DEG = " 57.29578 mul";

String arg = upnPS( kl.substring( 1, kl.length() - 1 ) );

switch( i )
	{
case 0:  return( arg + " abs" );
case 1:  return( arg + " dup abs div" );
case 2:  return( arg + " sqrt" );

case 3:  return( E + " " + arg + " exp" ); 
case 4:  ;return( arg + " ln" );

case 5:  return( arg + TO_DEG + " sin" );
case 6:  return( arg + TO_DEG + " cos" );
case 7:  arg += TO_DEG; return( arg + " sin " + arg + " cos div" );

// PostScript's atan takes numerator and denominator and returns degrees in [0,360); negating the
// numerator, using denominator -1 and subtracting 180 gives the usual arctangent. For t = 1:
// atan(-1,-1) = 225, minus 180 is 45, divided by 57.29578 is about 0.785 rad. arcsin is
// 2·arctan(x/(1+sqrt(1-x²))); arccos is 90° minus that angle before the conversion.
case 8: 
	{
	String bruch = arg + " 1 1 " + arg + " 2 exp sub sqrt add div";
	return( "2 " + bruch + " neg -1 atan 180 sub 57.29578 div mul" );
	} 
case 9: 
	{
	String bruch = arg + " 1 1 " + arg + " 2 exp sub sqrt add div";
	return( "90 2 " + bruch + " neg -1 atan 180 sub mul sub 57.29578 div" );
	} 
 case 10: return( arg + " neg -1 atan 180 sub 57.29578 div" );

// sinh and cosh are (e^x ∓ e^-x)/2 and tanh their quotient; the area functions use the same
// logarithm forms as the Java helpers above.
case 11:  return( E + " " + arg + " exp " + E + " " + arg + " neg exp sub 2 div" );
case 12:  return( E + " " + arg + " exp " + E + " " + arg + " neg exp add 2 div" );
case 13: 
	{
	String arg1 = E + " " + arg + " exp";
	String arg2 = E + " " + arg + " neg exp";
	return( arg1 + " " + arg2 + " sub " + arg1 + " " + arg2 + " add div" );
	}

case 14: 
	{
	String arg2 = arg + " 2 exp 1 add sqrt";
	return( arg + " " + arg2 + " add ln" );
	}
case 15: 
	{
	String arg2 = arg + " 2 exp 1 sub sqrt";
	return( arg + " " + arg2 + " add ln" );
	}
case 16: return( "1 " + arg + " add 1 " + arg + " sub div ln 2 div" );

	}

return( null );
}

private static String psZahl( String f )
{
if( f == null || f.equals( "" ) ) return( null );

f = f.replace( ",", "." );

char c = f.charAt( 0 );

if( c == '+' ) return( f.substring( 1 ) ); 
else  return( f );
}

/**
 * Written as decimals rounded to five places.
 */
private static String psKonstante( final String f )
{
if( f.equals( "E" ) ) return( "2.71828" );
else if( f.equals( "PI" ) ) return( "3.14159" );

return( null );
}

/**
 * Same dispatch order as upn, but producing PostScript text: a variable passes through as its
 * letter and an unrecognised piece gives null instead of an exception. The whole text is not
 * trimmed. Example: "2*x+1" gives "2 x mul 1 add".
 */
public static String upnPS( final String f )
{
int pos = indexOperation( f );

if( pos == 0 ) return( psUnaer( f ) );
if( pos > 0 ) return( psBinaer( f, pos ) );


if( istKlammer( f ) ) return( psKlammer( f ) );

int i = indexFunktion( f );
if( i >= 0 ) return( psFunktion( f, i ) );


if( istVariable( f ) ) return( f );

if( istZahl( f ) ) return( psZahl( f ) );

if( istKonstante( f ) ) return( psKonstante( f ) );

return( null );
}


}
