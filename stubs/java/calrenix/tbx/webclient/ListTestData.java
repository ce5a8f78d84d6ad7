// Stands in for the web client's test-data store: an ITestData kept in a list.
package calrenix.tbx.webclient;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.SharedFactory;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.util.StringUtils;
import calrenix.trax.common.message.MessageFactory;

/**
 * Events in a list, the request beside them; file data is the events as a JSON array.
 */
public class ListTestData<TEvt extends MessageEvent, TMsg extends Message> implements ITestData<TEvt, TMsg> {

  private final Class<TEvt> eventType;
  private final List<TEvt> data = new ArrayList<>();
  private TMsg req;
  private long timeStamp;

  public ListTestData(Class<TEvt> eventType) {
    this.eventType = eventType;
  }

  @Override
  public void setReq(TMsg req) {
    this.req = req;
    timeStamp = System.currentTimeMillis();
  }

  @Override
  public TMsg getReq() {
    return req;
  }

  @Override
  public void addData(TEvt testEvent) {
    data.add(testEvent);
  }

  @Override
  public void clearData() {
    data.clear();
  }

  @Override
  public int size() {
    return data.size();
  }

  @Override
  public TEvt getData(int index) {
    return data.get(index);
  }

  @Override
  public List<TEvt> getData() {
    return data;
  }

  @Override
  public long getTimeStamp() {
    return timeStamp;
  }

  @Override
  public String toFileData() {
    List<String> events = new ArrayList<>();
    for (TEvt ev : data) {
      events.add(StringUtils.stringify(ev));
    }
    return "[" + StringUtils.join(events, ",") + "]";
  }

  @Override
  public void loadTestFromFileData(String fileData) {
    data.clear();
    for (JsonElement ev : JsonParser.parseString(fileData).getAsJsonArray()) {
      data.add(MessageFactory.decode(eventType, ev.toString()));
    }
  }

  @Override
  public SharedFactory getFactory() {
    return MessageFactory.Factory;
  }
}
