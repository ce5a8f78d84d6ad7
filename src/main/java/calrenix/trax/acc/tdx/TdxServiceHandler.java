/*
 * Client side of the TdxService RPC on one selection key. Each call creates a message object that
 * sends its request through this provider, and the synchronous calls then block for the reply.
 * Incoming buffers arrive through parse, which decodes the Tdx envelope and routes it by id to a
 * pending reply callback in replyMap or to a stream callback in streamMap. The synchronized
 * blocking calls run one at a time per handler. calibrateCmx and the event registrations return at
 * once and deliver their results through consumers.
 */
package calrenix.trax.acc.tdx;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import calrenix.acc.shared.TdxSharedConstants;
import calrenix.acc.shared.tdx.Tdx;
import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.tbx.shared.test.tandelta.TdxInput;
import calrenix.tbx.shared.test.tandelta.TdxStatusEvent;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.ReplyCallback;
import calrenix.trax.acc.rpc.StreamCallback;

public class TdxServiceHandler extends FbsServiceProvider<TdxService>
{
    /**
     * Handed to every message and from there to sendRequest.
     */
    private final SelectionKey key;
    /**
     * When true, blocking calls wait at most the message's getTimeout; when false, they wait
     * without limit.
     */
    private final boolean timeout;

    TdxServiceHandler(SelectionKey key, boolean timeout)
    {
        this.key = key;
        this.timeout = timeout;
    }

    @Override
    public int magic()
    {
        return TdxSharedConstants.RPC_TDX_MAGIC;
    }

    @Override
    public void parse(ByteBuffer byteBuffer)
    {
        Tdx root = Tdx.getRootAsTdx(byteBuffer);
        // The id links this reply to the callback that was registered when its request was sent.
        int id = root.id();

        // service type 1 is the TdxService union member
        if (root.serviceType() == 1)
        {
            // Reached only for service type 1; buffers with any other service type are dropped.
            TdxService tdxService = TdxService.getRootAsTdxService(byteBuffer);
            // Fills tdxService from the root's union field, replacing the root-level view read on
            // the previous line.
            root.service(tdxService);
            byte requestType = tdxService.requestType();
            ReplyCallback<TdxService> replyCallback;

            // A reply callback is removed on its first lookup, so it serves one reply, and it is
            // removed even when the type check below fails.
            if ((replyCallback = replyMap.remove(id)) != null)
            {
                // Type 0 is the wildcard used by TdxVoidMessage; otherwise the reply's request
                // type must equal the type that was sent.
                if ((replyCallback.getRequestType() == 0) ||
                    (replyCallback.getRequestType() == requestType))
                {
                    replyCallback.complete(tdxService, root.stream());
                }
            }
            else
            {
                StreamCallback<TdxService> streamCallback;

                // A stream callback stays registered while replies carry stream true, and it is
                // removed when a reply arrives with stream false.
                if ((streamCallback = (streamMap.get(id))) != null &&
                    (streamCallback.getRequestType() == requestType))
                {
                    if (!root.stream())
                    {
                        streamMap.remove(id);
                    }
                    // The callback receives the raw stream flag; TdxStreamMessage inverts it into
                    // a done flag.
                    streamCallback.complete(tdxService, root.stream());
                }
            }
        }
    }

    public synchronized MeasureData measure(double itime) throws AccException
    {
        return measure(itime, false);
    }

    public synchronized MeasureData measure(double itime, boolean rawMode) throws AccException
    {
        // Blocks for the reply and then returns its data table.
        return new MeasureMessage(this, key, itime, rawMode).get(timeout).data();
    }

    /**
     * Not synchronized and does not wait; the caller decides when to call get on the returned
     * message.
     */
    MeasureMessage measureAsync(double itime)
    {
        return new MeasureMessage(this, key, itime, false);
    }

    public synchronized void start(double itime, double frequency)
        throws AccException
    {
        new StartMessage(this, key, itime, frequency).get(timeout);
    }

    public synchronized void setTestMode(TestMode testMode) throws AccException
    {
        new SetTestModeMessage(this, key, testMode).get(timeout);
    }

    synchronized void setGainR(TdxGain gain) throws AccException
    {
        new SetGainRMessage(this, key, gain).get(timeout);
    }

    synchronized void setGainX(TdxGain gain) throws AccException
    {
        new SetGainXMessage(this, key, gain).get(timeout);
    }

    public synchronized void setInput(TdxInput input) throws AccException
    {
        new SetInputMessage(this, key, input).get(timeout);
    }

    synchronized void setEnableOutput(boolean enable) throws AccException
    {
        new SetEnableOutputMessage(this, key, enable).get(timeout);
    }

    void calibrateCmx(boolean stopOnError, double itime, String name,
        String serial, String time,
        CalibrateCmxMessage.CalibrateCmxConsumer consumer)
    {
        // Streaming calls register a callback and return immediately; results reach the consumer
        // on the thread that runs parse.
        new CalibrateCmxMessage(this, key, stopOnError, itime, name, serial, time).
            send(consumer);
    }

    void statusEvent(Consumer<TdxStatusEvent> consumer)
    {
        new StatusReqMessage(this, key).send(consumer);
    }

    void temperatureEvent(DoubleConsumer consumer)
    {
        new TemperatureReqMessage(this, key).send(consumer);
    }

    void dataEvent(Consumer<MeasureData> consumer)
    {
        new DataReqMessage(this, key).send(consumer);
    }
}
