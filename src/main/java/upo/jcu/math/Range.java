/*
 * Represents an interval between two Comparable bounds, each open or closed, and tests it against
 * other intervals or bare bounds for containment, overlap and adjacency. These tests rest on six
 * single-bound helpers that call compareTo on the stored bounds, so a null bound throws
 * NullPointerException. Overloads taking a Range use that range's side flags, while most taking an
 * IRange or bare values reuse this range's own. Ranges can also be widened in place, ordered,
 * hashed and printed.
 */
package upo.jcu.math;

public class Range<T extends Comparable<T>> implements Comparable<Range<T>> , IRange<T> {
	
	
	/**
	 * Nothing enforces minimumValue <= maximumValue or non-null bounds; constructors and setters
	 * store whatever they are given.
	 */
	private T minimumValue;

	private boolean minimumSideIncluded;
	
	private T maximumValue;

	private boolean maximumSideIncluded;

	public Range( T minValue , boolean minIncluded, T maxValue , boolean maxIncluded ) {
		minimumValue = null;
		minimumSideIncluded = false;
		maximumValue = null;
		maximumSideIncluded = false;
		
		setMinimumValue(minValue);
		setMinimumSideIncluded(minIncluded);
		setMaximumValue(maxValue);
		setMaximumSideIncluded(maxIncluded);
	}

	/**
	 * Builds the single-point closed range [v,v].
	 */
	public Range( T minmax ){
		this ( minmax , true , minmax , true ) ;
	}

	public Range( T min , T max ) {
		this ( min , true , max , true );
	}
	
	public Range( T min , boolean minIncluded , T max ) {
		this ( min , minIncluded , max , true );
	}

	/**
	 * Takes the other range's flags and the very same bound objects, so the bounds are shared
	 * rather than cloned.
	 */
	public Range( Range<T> range ) {
		this ( range.getMinimumValue() , range.isMinimumSideIncluded() , range.getMaximumValue(), range.isMaximumSideIncluded());
	}
	
	public Range( T min , T max , boolean maxIncluded) {
		this ( min , true , max , maxIncluded );
	}

	public boolean isMaximumSideIncluded() {
		return maximumSideIncluded;
	}
	public void setMaximumSideIncluded(boolean maximumSideIncluded) {
		this.maximumSideIncluded = maximumSideIncluded;
	}
	public boolean isMinimumSideIncluded() {
		return minimumSideIncluded;
	}
	public void setMinimumSideIncluded(boolean minimumSideIncluded) {
		this.minimumSideIncluded = minimumSideIncluded;
	}

	public void setMaximumValue(T value) {
		this.maximumValue = value;
	}

	public void setMinimumValue(T value) {
		this.minimumValue = value;
	}

	public T getMaximumValue(){
		return this.maximumValue;
	}

	public T getMinimumValue(){
		return this.minimumValue;
	}
		
	public  boolean isAdjacentTo( IRange<T> extent ){
		return isAdjacentTo( extent.getMinimumValue() , extent.getMaximumValue() );
	}
	
	/**
	 * Ignores side flags: true when this minimum equals maxRange or this maximum equals minmax, so
	 * [0.1,10.56] is adjacent to [10.56,10.56) through 10.56.
	 */
	public boolean isAdjacentTo(T minmax, T maxRange) {
		return minimumValueIsEqualTo(maxRange) || maximumValueIsEqualTo(minmax);
	}

	public boolean belongsTo( Range<T> range ) {
		return belongsTo( range.getMinimumValue() , range.isMinimumSideIncluded() ,  range.getMaximumValue(), range.isMaximumSideIncluded() );
	}


	/**
	 * Passes this range's own flags in place of extent's, so the strict branches of the
	 * four-argument belongsTo never fire and both bounds compare non-strictly.
	 */
	public boolean belongsTo( IRange<T> extent ){		
		return belongsTo( extent.getMinimumValue() , this.minimumSideIncluded ,  extent.getMaximumValue(), this.maximumSideIncluded );
	}

	/**
	 * True when this range lies inside the given bounds; a side must be strictly inside only when
	 * this side is closed and the other open, so [1,5] is not in [1,5) since 5 < 5 fails, while
	 * (1,5] is in [1,5].
	 */
	public boolean belongsTo( T min , boolean minIncluded , T max , boolean maxIncluded ){
		boolean r1 = ( isMaximumSideIncluded() && !maxIncluded) ? maximumValueIsLowerThan( max ) : maximumValueIsLowerOrEqualTo( max );
		boolean r2 = ( isMinimumSideIncluded() && !minIncluded) ?  minimumValueIsHigherThan( min ) : minimumValueIsHigherOrEqualTo( min );
		return r2 && r1;
	}
	
	public boolean belongsTo(T min, T max) {
		return belongsTo( min , this.minimumSideIncluded , max , this.maximumSideIncluded );
	}

	/**
	 * Tests whether this range fits inside the single point, not whether the point lies inside it:
	 * [5,5] belongs to 5, but [3,7] does not.
	 */
	public boolean belongsTo(T minmax) {
		return belongsTo( minmax , this.minimumSideIncluded , minmax  , this.maximumSideIncluded );
	}

	public boolean isSubsetOf(T min, T max) {
		return belongsTo( min , max );
	}

	
	/**
	 * extent must be a Range, or the casts throw ClassCastException; unlike belongsTo(IRange),
	 * extent's own side flags are used.
	 */
	public boolean isSubsetOf(IRange<T> extent) {
		return belongsTo( extent.getMinimumValue() , ((Range<T>)extent).isMinimumSideIncluded() , extent.getMaximumValue() , ((Range<T>) extent).isMaximumSideIncluded() );
	}

	
	public  boolean overlapsWith( Range<T> range ) {
		return overlapsWith( range.getMinimumValue() , range.isMinimumSideIncluded() ,  range.getMaximumValue(), range.isMaximumSideIncluded() );
	}

	
	public boolean overlapsWith( IRange<T> range ) {
		return overlapsWith( range.getMinimumValue() , this.minimumSideIncluded ,  range.getMaximumValue(), this.maximumSideIncluded );
	}


	/**
	 * overlapsWith returns true if there is a value that belongs both to this
	 * range and to the specified range
	 */
	public boolean overlapsWith( T min , boolean minIncluded , T max , boolean maxIncluded ) {
		// r1 means this range ends before the other begins, and r2 means it starts after the other
		// ends; a shared endpoint keeps them overlapping only when both sides are closed. For
		// example, [0.1,10.56] and [10.56,10.56) share the point 10.56, so both flags are false.
		boolean r1 = ( isMaximumSideIncluded() && minIncluded ) ? maximumValueIsLowerThan( min ) : maximumValueIsLowerOrEqualTo( min );
		boolean r2 = ( isMinimumSideIncluded() && maxIncluded ) ? minimumValueIsHigherThan( max ) : minimumValueIsHigherOrEqualTo( max );
		return ! ( r1 || r2 );
	}

	@Override
	public boolean overlapsWith(T min, T max) {
		return overlapsWith( min , this.minimumSideIncluded , max ,this.maximumSideIncluded );
	}

	@Override
	public boolean updateValues(T val) {
		// Widens the range just enough to include val.
		return updateValues(val, val);
	}

	/**
	 * Only widens: it lowers the minimum if min is below it and raises the maximum if max is above
	 * it, leaves flags alone, and returns true if either bound moved; [0.38,1.45] with (0.1,10.56)
	 * becomes [0.1,10.56].
	 */
	@Override
	public boolean updateValues(T min, T max) {		
		boolean updated = false;
		if ( minimumValueIsHigherThan( min ) ) {
			updated = true;
			this.minimumValue = min;
		}
		if ( this.maximumValueIsLowerThan( max ) ){
			updated = true;
			this.maximumValue = max;
		}
		return updated;
	}
	
	public boolean update( Range<T> range ) {
		return update( range.getMinimumValue() ,  range.isMinimumSideIncluded(), range.getMaximumValue() , range.isMaximumSideIncluded() );
	}
	
	/**
	 * Equal bounds also count here, so the result can be true with nothing changed, and a flag can
	 * only be set to true, never cleared: (1,5] with (1,true,5,false) becomes [1,5].
	 */
	public boolean update( T min , boolean minIncluded, T max ,  boolean maxIncluded ){
		boolean updated = false;
		if ( minimumValueIsHigherOrEqualTo( min ) ) {
			updated = true;
			setMinimumValue( min );
			if ( minIncluded )
				setMinimumSideIncluded( minIncluded );
		}
		
		if ( maximumValueIsLowerOrEqualTo( max ) ) {
			updated = true;
			setMaximumValue( max );
			if ( maxIncluded )
				setMaximumSideIncluded( maxIncluded );
		}
		return updated;
	}
	
	@Override
	public boolean minimumValueIsEqualTo(T value) {
		return this.getMinimumValue().compareTo(value) == 0;
	}

	@Override
	public boolean maximumValueIsEqualTo(T value) {
		return this.getMaximumValue().compareTo(value) == 0;
	}

	@Override
	public boolean minimumValueIsHigherThan(T value) {
		return this.getMinimumValue().compareTo(value) > 0;
	}

	@Override
	public boolean minimumValueIsHigherOrEqualTo(T value) {
		return this.getMinimumValue().compareTo(value) >= 0;
	}

	@Override
	public boolean maximumValueIsLowerThan(T value) {
		return this.getMaximumValue().compareTo(value) < 0;
	}

	@Override
	public boolean maximumValueIsLowerOrEqualTo(T value) {
		return this.getMaximumValue().compareTo(value) <= 0;
	}

	@Override
	public int hashCode() {
		// Mixes the same four fields that equals checks, with a null bound hashing as 0, so equal
		// ranges get equal hashes.
		int hash = 7;
		hash = 97 * hash + (this.minimumValue != null ? this.minimumValue.hashCode() : 0);
		hash = 97 * hash + (this.minimumSideIncluded ? 1 : 0);
		hash = 97 * hash + (this.maximumValue != null ? this.maximumValue.hashCode() : 0);
		hash = 97 * hash + (this.maximumSideIncluded ? 1 : 0);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals a plain Range.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Range<T> other = (Range<T>) obj;
		// The reference test passes identical or both-null bounds; otherwise bounds are compared
		// with equals, not compareTo.
		if (this.minimumValue != other.minimumValue && (this.minimumValue == null || !this.minimumValue.equals(other.minimumValue))) {
			return false;
		}
		if (this.minimumSideIncluded != other.minimumSideIncluded) {
			return false;
		}
		if (this.maximumValue != other.maximumValue && (this.maximumValue == null || !this.maximumValue.equals(other.maximumValue))) {
			return false;
		}
		if (this.maximumSideIncluded != other.maximumSideIncluded) {
			return false;
		}
		return true;
	}

	@Override
	public int compareTo(Range<T> sr) {
		int cmp = 0;
		// Equal ranges give 0; with the same bounds a closed minimum sorts first, then a closed
		// maximum, so [1,5] precedes both (1,5] and [1,5); all other ranges sort by minimum, then
		// maximum.
		if ( this.equals( sr ) )
			cmp = 0;
		else if ( minimumValueIsEqualTo( sr.getMinimumValue() ) && maximumValueIsEqualTo( sr.getMaximumValue() ) ) {
			if ( this.isMinimumSideIncluded() != sr.isMinimumSideIncluded() )
				cmp = isMinimumSideIncluded() ? - 1 : 1;
			else
				cmp = isMaximumSideIncluded() ? - 1 : 1;		
		} else {
			T min = this.getMinimumValue();
			T minSr = sr.getMinimumValue();
			
			cmp= min.compareTo(minSr);
			if ( cmp == 0 ) {
				cmp = this.getMaximumValue().compareTo( sr.getMaximumValue() );
			}
		}		
		return cmp;
	}
	
	/**
	 * Prints interval notation such as [0.1,10.56] or (1,5); a null bound prints as null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		if ( isMinimumSideIncluded() )
			sb.append("[");
		else
			sb.append("(");
		sb.append( getMinimumValue()+ "," + getMaximumValue());		
		if ( isMaximumSideIncluded() )
			sb.append("]");
		else
			sb.append(")");
		return sb.toString();
	}
	
	public static void main ( String [] args ) throws Exception {
		Range<Double> range = new Range<Double>( 0.38d, true ,  1.45 , true );
		
		// Widens to [0.1,10.56]; the next four lines print true, false, true, true, because only
		// 0.11 lies above the minimum 0.1.
		range.updateValues(0.1d,10.56d);
		System.out.println( range +" belongs to [0.09-10.56]: " + range.belongsTo( 0.09d , 10.56d ) );
		System.out.println( range +" belongs to [0.11-10.56]: " + range.belongsTo( 0.11d , 10.56d ) );
		System.out.println( range +" belongs to [0.1-10.56]: " + range.belongsTo( 0.1d , 10.56d ) );
		System.out.println( range +" belongs to [0.099-10.56]: " + range.belongsTo( 0.099d , 10.56d ) );
				
		Range<Double> range2 = new Range<Double>(10.56d,true,10.56d,false);
		
		// All four print true: range ends at the included 10.56, which is also range2's included
		// minimum.
		System.out.println( range.isAdjacentTo( range2 ) );
		System.out.println( range.isAdjacentTo( 10.56d , 10.56d ) );
		System.out.println( range.overlapsWith( range2 ) );
		System.out.println( range.overlapsWith( 10.56d , 10.56d ) );

	}

}
