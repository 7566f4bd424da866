package upo.jcu.str;

/**
 * Single-character Unicode strings for set and Greek symbols. The escapes keep the source file
 * ASCII.
 */
public class Utf8Symbols
{
    final static public String SET_UNION="\u222a";
    final static public String SET_MINUS="\u2216";
    final static public String SET_INTERSECTION="\u2229";
    final static public String ALPHA="\u03b1";
    final static public String BETA="\u03b2";
    final static public String DELTA="\u03b4";
    final static public String CHI="\u03c7";
    final static public String GAMMA="\u03b3";
    final static public String SIGMA="\u03c3";
    final static public String MINUS_PLUS="\u2213"; // or minus over plus
    final static public String PLUS_MINUS="\u00b1";
    final static public String ELEMENT_OF="\u2208";
    final static public String NOT_AN_ELEMENT_OF="\u2209";
    final static public String SUBSET_OF_OR_EQUAL_TO="\u2286";
    final static public String NEITHER_A_SUBSET_OF_NOR_EQUAL_TO="\u2288";
    /**
     * Subscripts and superscript for labels such as x₀ or x².
     */
    final static public String SUBSCRIPT_0="\u2080";
    final static public String SUBSCRIPT_1="\u2081";
    final static public String SUPERSCRIPT_2="\u00b2";

/*    
    ⊆	U+2286	Subset of or equal to
    ⊈	U+2288	Neither a subset of nor equal to

	α	U+03B1	Small letter alpha
    β	U+03B2	Small letter beta
    γ	U+03B3	Small letter gamma
    δ	U+03B4	Small letter delta
    σ	U+03C3	Small letter sigma

    ∪	U+222A	Union
    ∖	U+2216	Set minus
    ∩	U+2229 	Intersection
    χ	U+03C7	Small letter chi

    ∈	U+2208	Element of
    ∉	U+2209	Not an element of


    */
}
