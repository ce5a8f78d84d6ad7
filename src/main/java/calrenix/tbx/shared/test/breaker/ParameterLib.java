/*
 * Computes the breaker parameter results for a named maneuver. A static table maps each maneuver
 * string, such as "C-O", to the parameter number and object id pairs it needs. CalculateParameters
 * finds the matching entry and, for each pair, asks the ParaCalc supplied at construction to
 * create and fill a result. The table is shared by all instances, and results come back in table
 * order.
 */
package calrenix.tbx.shared.test.breaker;

import java.util.ArrayList;
import java.util.List;

public class ParameterLib {
	
	/**
	 * One table entry: a parameter number and the object id it applies to. The same number may
	 * repeat with different object ids.
	 */
	public static class pcalc {
		public int Nr;
		public String ObjectId;
		
		public pcalc( int nr, String obj) {
			Nr = nr;
			ObjectId = obj;
		}
	}
	
	/**
	 * A maneuver string with the entries computed for it, in order.
	 */
	public static class manouverParams { 
		public String Manouver;
		public pcalc[] P;
		
		public manouverParams( String manouver, pcalc[] pc) {
			Manouver = manouver;
			P = pc;
		}
	}
	
	/**
	 * Entries with equal numbers, such as the six numbered 1 under "C", each yield a separate
	 * result, told apart by object id.
	 */
	private static manouverParams[] mp = {
		new manouverParams("C", new pcalc[] { new pcalc (1, "CA 01M "),
											  new pcalc (1, "CB 01M "),
											  new pcalc (1, "CC 01M "),
											  new pcalc (1, "CA 01R "),
											  new pcalc (1, "CB 01R "),
											  new pcalc (1, "CC 01R "),
											  new pcalc (3, "C      "),
											  new pcalc (10, "C      "),
											  new pcalc (53, "O  CIR1")}),
		
		new manouverParams("O", new pcalc[] { new pcalc (4, "CA 01M "),
				  new pcalc (4, "CB 01M "),
				  new pcalc (4, "CC 01M "),
				  new pcalc (4, "CA 01R "),
				  new pcalc (4, "CB 01R "),
				  new pcalc (4, "CC 01R "),
				  new pcalc (6, "C      "),
				  new pcalc (11, "C      "),
				  new pcalc (54, "O  CIR1"),
				  new pcalc (405, "O TCMD1")}),
				  
		new manouverParams("C-O", new pcalc[] { new pcalc (7, "CA 01M "),
				  new pcalc (7, "CB 01M "),
				  new pcalc (7, "CC 01M "),
				  new pcalc (7, "CA 01R "),
				  new pcalc (7, "CB 01R "),
				  new pcalc (7, "CC 01R "),
				  new pcalc (9, "C      "),
				  new pcalc (47, "C      "),
				  new pcalc (48, "C      "),
				  new pcalc (58, "CA 01R "),
				  new pcalc (58, "CB 01R "),
				  new pcalc (58, "CC 01R "),
				  new pcalc (59, "CA 01R "),
				  new pcalc (59, "CB 01R "),
				  new pcalc (59, "CC 01R "),
				  new pcalc (74, "CA 01M "),
				  new pcalc (74, "CB 01M "),
				  new pcalc (74, "CC 01M ") }),
	
		new manouverParams("O-C", new pcalc[] { new pcalc (64, "CA 01M "),
				  new pcalc (64, "CB 01M "),
				  new pcalc (64, "CC 01M "),
				  new pcalc (64, "CA 01R "),
				  new pcalc (64, "CB 01R "),
				  new pcalc (64, "CC 01R "),
				  new pcalc (66, "C      "),
				  new pcalc (377, "CA 01M "),
				  new pcalc (377, "CB 01M "),
				  new pcalc (377, "CC 01M "),
				  new pcalc (377, "CA 01R "),
				  new pcalc (377, "CB 01R "),
				  new pcalc (377, "CC 01R "),
				  new pcalc (379, "C      ") }),
		
		new manouverParams("O-C-O", new pcalc[] { new pcalc (84, "CA 01M "),
				  new pcalc (84, "CB 01M "),
				  new pcalc (84, "CC 01M "),
				  new pcalc (84, "CA 01R "),
				  new pcalc (84, "CB 01R "),
				  new pcalc (84, "CC 01R "),
				  new pcalc (86, "C      "),
				  
				  new pcalc (92, "CA 01M "),
				  new pcalc (92, "CB 01M "),
				  new pcalc (92, "CC 01M "),
				  new pcalc (92, "CA 01R "),
				  new pcalc (92, "CB 01R "),
				  new pcalc (92, "CC 01R "),
				  new pcalc (94, "C      "),
				  
				  new pcalc (100, "CA 01M "),
				  new pcalc (100, "CB 01M "),
				  new pcalc (100, "CC 01M "),
				  new pcalc (100, "CA 01R "),
				  new pcalc (100, "CB 01R "),
				  new pcalc (100, "CC 01R "),
				  new pcalc (102, "C      "),
				  
				  new pcalc (392, "C      ") }),
	};
							  

	/**
	 * Returns the shared array itself, so changes made through it affect every instance.
	 */
	public static manouverParams[] getManouverParams() {
		return mp;
	}
	
	private ParaCalc pc;
	private String calcMethodPrefix;

	public ParameterLib(ParaCalc p, String calcMethodPrefix) {
		pc = p;
		this.calcMethodPrefix = calcMethodPrefix;
	}

	/**
	 * Lists maneuver names in table order: C, O, C-O, O-C, O-C-O.
	 */
	public List<String> SupportedManouvers() {
		List<String> sm = new ArrayList<String>();
		for (int i = 0; i < mp.length; i++) {
			sm.add(mp[i].Manouver);
		}
		return sm;
	}

	public List<BreakerParamResult> CalculateParameters(String manouver) {
		List<BreakerParamResult> sm = new ArrayList<BreakerParamResult>();
		int i = 0;
		// The match is exact and case-sensitive. The loop leaves i at the first match, or at
		// mp.length when nothing matches, and an unknown maneuver then yields an empty list.
		for (i = 0; i < mp.length; i++) {
			if (mp[i].Manouver.equals(manouver))
				break;
		}

		if (i < mp.length ) {
			for (int j = 0; j < mp[i].P.length; j++ ) {
				sm.add(Calculate(mp[i].P[j]));
			}
		}
		
		return sm;
	}

	/**
	 * The number and object id are set before pc.Calculate runs, so the callback can read them
	 * from the result it fills.
	 */
	BreakerParamResult Calculate(pcalc p) {
		
		BreakerParamResult res = pc.CreateParamResult();
		res.setNr(p.Nr);
		res.setObjectId(p.ObjectId);
		pc.Calculate(p.Nr, res);
		return res;
	}
}
