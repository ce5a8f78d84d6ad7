/*
 * Registers handlers on a message server for each data-archive request type, and each handler
 * passes its request to the one shared DataArchiveHandler. The server calls a handler's onMessage
 * with the message and an empty reply. The handler maps the message's paths through getPath, runs
 * the archive operation and copies the result or the error onto the reply. Every handler sends its
 * reply from a finally block, so a reply goes out once whether the operation succeeds or throws.
 * Only ReadAttachment uses the shared transfer buffer, and it holds a lock while doing so.
 */
package calrenix.trax.common.file;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import calrenix.tbx.shared.error.OltcAnalyzerException;
import calrenix.tbx.shared.file.DataArchive;
import calrenix.tbx.shared.file.FileStatusReply;
import calrenix.trax.common.message.BinaryReplyHandler;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;

import org.apache.commons.lang.ArrayUtils;

public class DataArchiveMessageHandler extends FileMessageHandlerBase {

    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Reused by every ReadAttachment request, so one reply carries at most 8192 bytes of
     * attachment data.
     */
    private byte[] transferBuf = new byte[8192];
    /**
     * One instance serves all the handlers registered below and is returned by
     * getDataArchiveHandler, so callers outside the server work on the same object.
     */
    private DataArchiveHandler dataArchive = new DataArchiveHandler();

    public DataArchiveMessageHandler(MessageServer<?> server) {
        // Handlers are registered during construction, and the server reference is not kept after
        // that.
        addHandlers(server);
    }

    public DataArchiveHandler getDataArchiveHandler() { return dataArchive; }

    private void addHandlers(MessageServer<?> server) {

        server.addHandler(new MessageReplyHandler<DataArchive.NewArchive, DataArchive.NewArchiveReply>(DataArchive.NewArchive.class, DataArchive.NewArchiveReply.class) {
            @Override
            public void onMessage(DataArchive.NewArchive msg, DataArchive.NewArchiveReply reply) {
                try {
                    // FileAlreadyExistsException is caught before the general Exception, so the
                    // client sees exists=true and the message, not an IO_ERROR status.
                    dataArchive.createNewArchive(getPath(msg.getFilePath()), msg.hasForce());
                }
                catch (FileAlreadyExistsException e) {
                    reply.setExists(true);
                    reply.setErrorMessage(e.getMessage());
                    // The return in a catch block still runs the finally block, so the reply is
                    // sent exactly once on this path too.
                    return;
                }
                catch (Exception e) {
                    logger.warning("NewArchive failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.CopyArchive, DataArchive.CopyArchiveReply>(DataArchive.CopyArchive.class, DataArchive.CopyArchiveReply.class) {
            @Override
            public void onMessage(DataArchive.CopyArchive msg, DataArchive.CopyArchiveReply reply) {
                try {
                    // Both source and destination go through getPath, and the force flag is passed
                    // through unchanged.
                    dataArchive.copyArchive(getPath(msg.getSource()), getPath(msg.getDest()), msg.hasForce());
                }
                catch (FileAlreadyExistsException e) {
                    reply.setExists(true);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                catch (Exception e) {
                    logger.warning("CopyArchive failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.ReadJson,DataArchive.ReadJsonReply>(DataArchive.ReadJson.class, DataArchive.ReadJsonReply.class) {
            @Override
            protected void onMessage(DataArchive.ReadJson msg, DataArchive.ReadJsonReply reply) {
                try {
                    // Data is set only when readJson returns normally, so an error reply carries
                    // no data.
                    reply.setData(dataArchive.readJson(getPath(msg.getFilePath()), msg.hasForceConvert()));
                }
                catch (DataArchiveFileFormatException e) {
                    // A format error sets only the status, with no error message, unlike the
                    // IO_ERROR branch below.
                    reply.setErrorStatus(FileStatusReply.Status.FILE_FORMAT_ERROR);
                    return;
                }
                catch (Exception e) {
                    logger.warning("ReadJson failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }

        });

        server.addHandler(new MessageReplyHandler<DataArchive.WriteJson,DataArchive.WriteJsonReply>(DataArchive.WriteJson.class, DataArchive.WriteJsonReply.class) {
            @Override
            protected void onMessage(DataArchive.WriteJson msg, DataArchive.WriteJsonReply reply) {
                try {
                    // Any failure, including one thrown by getPath, becomes IO_ERROR with the
                    // exception message.
                    dataArchive.writeJson(getPath(msg.getFilePath()), msg.getData());
                }
                catch (Exception e) {
                    logger.warning("WriteJson failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.ImportRecording,DataArchive.ImportRecordingReply>(DataArchive.ImportRecording.class, DataArchive.ImportRecordingReply.class) {
            @Override
            protected void onMessage(DataArchive.ImportRecording msg, DataArchive.ImportRecordingReply reply) {
                try {
                    // The attachment is turned into a path with Paths.get, not getPath, so it
                    // skips the mapping applied to the archive path. The returned name is copied
                    // to the reply only on success.
                    String name = dataArchive.importRecording(Paths.get(msg.getAttachment()), getPath(msg.getFilePath()), msg.isFromTempDirectory());
                    reply.setName(name);
                }
                catch (Exception e) {
                    logger.warning("ImportRecording failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.DeleteAttachment,DataArchive.DeleteAttachmentReply>(DataArchive.DeleteAttachment.class, DataArchive.DeleteAttachmentReply.class) {
            @Override
            protected void onMessage(DataArchive.DeleteAttachment msg, DataArchive.DeleteAttachmentReply reply) {
                try {
                    // The attachment is passed as the raw string from the message, not as a
                    // resolved path.
                    dataArchive.deleteAttachment(msg.getAttachment(), getPath(msg.getFilePath()));
                }
                catch (Exception e) {
                    logger.warning("DeleteAttachment failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.ReadAttachment,DataArchive.ReadAttachmentReply>(DataArchive.ReadAttachment.class, DataArchive.ReadAttachmentReply.class) {
            @Override
            public void onMessage(DataArchive.ReadAttachment msg, DataArchive.ReadAttachmentReply reply) {
                try {
                    // This locks the anonymous handler instance, the only code here that touches
                    // transferBuf, so concurrent reads cannot interleave in the buffer.
                    synchronized (this) {
                        // The client chooses the offset, so reading a whole attachment means
                        // repeated requests, each moving the offset forward by the number of bytes
                        // returned.
                        int read = dataArchive.readAttachmentFile(transferBuf, getPath(msg.getFilePath()), msg.getAttachment(), msg.getOffset());
                        // A short read marks the end. For a 20000-byte attachment, offsets 0 and
                        // 8192 return 8192 each with EOF false, and offset 16384 returns 3616 with
                        // EOF true. If the size is an exact multiple of 8192, a final request
                        // returns no data with EOF true.
                        reply.setEOF(read < transferBuf.length);
                        // A result that is not positive leaves the reply's data unset.
                        if (read > 0) {
                            // The bytes are copied out while the lock is still held, trimmed to
                            // the count read, so the next request cannot overwrite this reply's
                            // data.
                            List<Byte> list = Arrays.asList(ArrayUtils.toObject(Arrays.copyOf(transferBuf, read)));
                            reply.setData(list);
                        }
                    }
                }
                catch (Exception e) {
                    logger.warning("ReadAttachment failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.SamplesAttachmentInfo,DataArchive.SamplesAttachmentInfoReply>(DataArchive.SamplesAttachmentInfo.class, DataArchive.SamplesAttachmentInfoReply.class) {
            @Override
            public void onMessage(DataArchive.SamplesAttachmentInfo msg, DataArchive.SamplesAttachmentInfoReply reply) {
                try {
                    // The reply object is handed to the archive handler, which fills the metadata
                    // fields itself.
                    dataArchive.readSamplesAttachmentMetaData(getPath(msg.getFilePath()), msg.getAttachment(), reply);
                }
                catch (Exception e) {
                    logger.warning("SamplesAttachmentInfo failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

        // The reply is a raw byte array, not a message object, so there are no status or error
        // fields.
        server.addHandler(new BinaryReplyHandler<DataArchive.ReadSamplesAttachment>(DataArchive.ReadSamplesAttachment.class) {
            @Override
            public void onMessage(DataArchive.ReadSamplesAttachment msg) {
                // The finally block sends whatever data holds at that moment, whether success or
                // failure.
                byte[] data = null;
                try {
                    data = dataArchive.readSamplesAttachment(getPath(msg.getFilePath()), msg.getAttachment(),
                            msg.getStart(), msg.getEnd(), msg.getSamples());
                }
                catch (Exception e) {
                    logger.warning("ReadSamplesAttachment failed: " + e.getMessage());
                    // On failure the client gets a 4-byte zero-filled array, never null.
                    data = new byte[Integer.BYTES];
                    System.out.println(e.getMessage());
                    return;
                }
                finally {
                    reply(data);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<DataArchive.OltcAnalysis,DataArchive.OltcAnalysisReply>(DataArchive.OltcAnalysis.class, DataArchive.OltcAnalysisReply.class) {
            @Override
            public void onMessage(DataArchive.OltcAnalysis msg, DataArchive.OltcAnalysisReply reply) {
                try {
                    // The analysis writes its results straight into the reply.
                    dataArchive.runOltcAnalysis(getPath(msg.getFilePath()), msg.getAttachment(),
                            msg.getTtr(), msg.getPrimaryWindingRes(), msg.getOltcSpec(), reply);
                }
                catch (IOException e) {
                    // IO failures are reported as a file status, kept separate from the analysis
                    // error codes used below.
                    logger.warning("OltcAnalysis failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                catch (OltcAnalyzerException e) {
                    // The analyzer's own error code is passed on as is.
                    reply.setOltcErrorStatus(e.getError());
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                catch (Exception e) {
                    // Any other exception is reported as a generic ANALYSIS_FAILED, with its
                    // message kept.
                    reply.setOltcErrorStatus(OltcAnalyzerException.Error.ANALYSIS_FAILED);
                    reply.setErrorMessage(e.getMessage());
                    return;
                }
                finally {
                    reply(reply);
                }
            }
        });

    }
}
