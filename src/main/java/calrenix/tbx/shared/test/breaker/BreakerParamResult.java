/*
 * One computed breaker parameter: a number and object id, which ParameterLib sets from its table,
 * plus a validity flag, a value and a unit.
 */
package calrenix.tbx.shared.test.breaker;

public interface BreakerParamResult {
	
	public int getNr();

	public void setNr( int nr );

	public boolean getValid();

	public void setValid( boolean valid );

	public String getObjectId();

	public void setObjectId( String objectId );

	public double getValue();

	public void setValue( double value );

	public String getUnit();

	public void setUnit( String unit );
}
