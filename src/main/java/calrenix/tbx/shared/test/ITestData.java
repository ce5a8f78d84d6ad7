/*
 * Holds one recorded test: the request message, an ordered event list that BasicTest replays by
 * index, a timestamp, and conversion to and from a file string.
 */
package calrenix.tbx.shared.test;

import java.util.List;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.SharedFactory;

public interface ITestData<TEvt extends MessageEvent, TMsg extends Message> {

	void setReq(TMsg req);
	
	TMsg getReq();
	
	void addData(TEvt testEvent);
	
	void clearData();
	
	int size();
	
	TEvt getData(int index) ;
	
	List<TEvt> getData();
	
	long getTimeStamp();
	
	String toFileData();
	
	void loadTestFromFileData( String fileData );
	
	SharedFactory getFactory();
}
