/*
 * Validates and queries a breaker operation string such as "O-C-O", where 'O' and 'C' are
 * operations and '-' is a pause, and where each character is paired by index with a delay in the
 * wrapped BreakerSequence. checkParameters accepts one to three alternating operations, at most
 * one close and two opens, with exactly one delay per character. The index helpers then locate
 * operations and their delays.
 */
package calrenix.tbx.shared.test.breaker;

import java.util.List;

public class BreakerSequenceLogic {

	private BreakerReq breakerReq = null;

	private BreakerSequence sequence;

    private Integer measurementTime = new Integer(0) ;
    

    public BreakerSequenceLogic(BreakerSequence sequence) {
    	this.sequence = sequence;
	}
    
    public BreakerSequenceLogic(String operations, List<Integer> delays){
		// The delays list is captured by the field initializer; ops starts null and is filled by
		// the setOperations call below.
		sequence = new BreakerSequence() {
			String ops;
			List<Integer> dels = delays;
			public String getOperations() { return ops; }
			public void setOperations(String ops) { this.ops = ops; }
			public List<Integer> getDelays() { return dels; }
			public void setDelays(List<Integer> dels) { this.dels = dels; }
		};
		setOperations(operations);
        setDelays(delays);
    }
    
	public String getOperations() {
		return sequence.getOperations();
	}

	public void setOperations(String operations) {
		sequence.setOperations(operations);
	}

	public List<Integer> getDelays() {
		return sequence.getDelays();
	}

	public void setDelays(List<Integer> delays) {
		// TODO harmonise length of delay list here?
	}

	/**
	 * Reads from the request given to setRequest, so setRequest must be called first.
	 */
	public Integer getMeasureTime() {
		return breakerReq.getMeasureTime();
	}

	public void setRequest(BreakerReq breakerReq) {
		this.breakerReq = breakerReq;
	}


	public BreakerReq getRequest() {
		return breakerReq;
	}
	
	public boolean getPIRFlag() {
		return true; //TODO, where do we get this?
	}
	
	public boolean checkParameters(){
		
		String operations = sequence.getOperations(); 
		List<Integer> durations = sequence.getDelays();
    	
    	// The null check comes first because && short-circuits, and every later helper calls
    	// methods on the operations string.
    	if (operations != null
    		&& containsAtLeastOneAction(operations)
    		&& containsAtMostOneCloseAction(operations)
    		&& containsAtMostTwoOpenActions(operations)
    		&& eachOperationHasADuration(operations, durations)
    		&& openAndCloseIsAlternating(operations)
    		&& measurementTime != null) {
			        		
    	 return true;
    	}
    	else{
    		return false;
    	}
    }
    
    private boolean containsAtLeastOneAction(String operations){
    	return operations.contains("O") || operations.contains("C");
    }
 
    private boolean containsAtMostOneCloseAction(String operations){
    	// Equal first and last positions mean either zero occurrences (both -1) or exactly one.
    	return operations.indexOf("C") == operations.lastIndexOf("C");
    }
    
     
    private boolean containsAtMostTwoOpenActions(String operations){
    	// A limit of -1 keeps trailing empty pieces, so the piece count is opens + 1. "O-C-O"
    	// splits into "", "-C-" and "", giving 3; three opens would give 4.
    	return operations.split("O", -1).length <= 3;
    }
    
    private boolean eachOperationHasADuration(String operations, List<Integer> durations){
    	return operations.length() == durations.size();
    }
    
    /**
     * Pauses are skipped without resetting the last operation, so "O-O" fails while "C-O" passes.
     * An empty string, or any character other than 'O', 'C' or '-', also fails.
     */
    private boolean openAndCloseIsAlternating(String operations){
    	
    	char operationIterated =  '\0';

    	boolean sequenceOK = sequence.getOperations().length()>0;
    	
    	for (char o : sequence.getOperations().toCharArray()) {
    		
			switch(o){
			
				case 'O':{
					if( operationIterated == '\0' || operationIterated == 'C'){
						operationIterated = 'O';
					}
					else{
						sequenceOK = false;
					}
					break;
				}
				case 'C':{
					if( operationIterated == '\0' || operationIterated == 'O'){
						operationIterated = 'C';
					}
					else{
						sequenceOK = false;
					}
					break;
				}
				case '-':{
					break;
				}
				default:{
					sequenceOK = false;
					break;
				}
    		}
    	}
    	
    	return sequenceOK;    	
    }
    /**
     * 
     * @return Operations length 
     */
    public int length(){
    	return sequence.getOperations().length();
    }

    /**
     * With skipPause, leading pauses are passed over: for "-O" it returns 'O', and without
     * skipPause it returns '-'. If there is no operation at all, it returns '\0'.
     */
    public char getFirstOperation(boolean skipPause){
    	if(skipPause){
    		return getOperation(getFirstRealOperation());
    	}
    	else{
    		return getOperation(0);
    	}
    }
    
    /**
     * 
     * @param index
     * @return Operation character or '\0' 
     */
    public char getOperation(int index){
    	if (index < sequence.getOperations().length()){
    		return sequence.getOperations().charAt(index);
    	}
    	else{
    		return '\0';
    	}
    }

    public int getFirstDelay(boolean skipPause){
    	if(skipPause){
    		return getDelay(getFirstRealOperation());
    	}
    	else{
    		return getDelay(0);

    	}   	
	}
    
    /**
     * 
     * @param index
     * @return Delay or -1 
     */
    public int getDelay(int index){
    	if(index < sequence.getDelays().size()){
    		return sequence.getDelays().get(index);    		
    	}
    	else{
    		return -1;
    	}
    }
 
    /**
     * Returns the position of the zero-based operNr-th occurrence of operType. For "O-C-O",
     * getOpenIndex(1) skips the 'O' at 0 and returns 4; when there are fewer matches, it returns
     * 0.
     */
    private int getOperIndex(int operNr, char operType){
    	int returnValue = 0;
    	int operCount = 0;
    	
    	for(int i = 0; i < sequence.getOperations().length(); i++){
    		
    		if( sequence.getOperations().charAt(i) == operType){
     			if(operCount == operNr){
    				returnValue = i;
    				break;
    			}
    			operCount++;
    		}
    	}
    	return returnValue;
    }
    
    /**
     * Returns the index of the first 'C' or 'O', or the string length when there is none, which
     * getOperation then maps to '\0'.
     */
    private int getFirstRealOperation() {
    	int i = 0;
    	for(i = 0; 
    		(i < sequence.getOperations().length()) 
    		   && (sequence.getOperations().charAt(i) != 'C') 
    		   && (sequence.getOperations().charAt(i) != 'O'); 
    		i++ ) {}
    	return i;
    }
    
    public int getCloseIndex(int operNr) {
    	return getOperIndex(operNr, 'C');
    }

    public int getOpenIndex(int operNr) {
    	return getOperIndex(operNr, 'O');
    }
    
	@Override
	public String toString() {

		// Prints one line per operation, for example "O 30 ms". A delay is read for every
		// character, so the delay list must be at least as long as the operations.
		StringBuilder str = new StringBuilder();
		final char endl = '\n';
		for (int i = 0; i < sequence.getOperations().length(); i++) {
			str.append(sequence.getOperations().charAt(i));
			str.append(" ");
			str.append(sequence.getDelays().get(i).intValue());
			str.append(" ");
			str.append("ms");
			str.append(endl);
		}

		return str.toString();
	}
}
