/*
 * Five constants with fixed wire numbers 1 to 5; valueOf maps a number back to its constant and
 * returns null for any other number, which OltcTestParams.getOltcType reports as NON_VACUUM_R.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum OltcType implements EnumLite<OltcType>
{
	NON_VACUUM_R(1),
	NON_VACUUM_X(2),
	VACUUM_X(3),
	VACUUM_R(4),
	OTHER(5);

	public final int number;

	private OltcType (int number)
	{
		this.number = number;
	}

	public int getNumber()
	{ 
		return number;
	}

	public static OltcType valueOf(int number)
	{
		switch(number)
		{
			case 1: return NON_VACUUM_R;
			case 2: return NON_VACUUM_X;
			case 3: return VACUUM_X;
			case 4: return VACUUM_R;
			case 5: return OTHER;
			default: return null;
		}
	}
}
