package calrenix.trax.common.message;

import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.vm.AutoBeanFactorySource;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.SharedFactory;

/**
 * This class helps with serialization to/from JSON and Message classes for the message 
 * server endpoint.
 */
public class MessageFactory {

  /**
   * One factory shared by decoding and by handlers that create empty replies.
   */
  public static SharedFactory Factory = AutoBeanFactorySource.create(SharedFactory.class);

  public static <T extends Message> T decode(Class<T> clazz, String data) {
    return AutoBeanCodex.decode(Factory, clazz, data).as();
  }
}
