/*
 * Registers request handlers on a message server so clients can list, read, write, append, create
 * and delete files and folders under access-level roots, and render HTML to PDF. Each file handler
 * turns the message's access level, relative path and file name into an absolute path through
 * SettingsPath and hands the work to the shared FileHandler. Each handler calls reply from a
 * finally block, so the client gets an answer even when the work throws. Failures are logged and
 * reported in the reply's error message, most with an IO_ERROR status, and are not rethrown.
 * Binary replies put Integer.BYTES leading bytes before any payload.
 */
package calrenix.trax.common.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;

import calrenix.tbx.shared.file.FileDataFiles;
import calrenix.tbx.shared.file.FileMessage;
import calrenix.tbx.shared.file.FilePath;
import calrenix.tbx.shared.file.FileStatusReply;
import calrenix.tbx.shared.pdf.PdfGenerator;
import calrenix.trax.common.io.SettingsPath;
import calrenix.trax.common.message.BinaryReplyHandler;
import calrenix.trax.common.message.BinaryRequestHandler;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;
import calrenix.trax.update.shared.SafeFiles;

public class FileMessageHandler extends FileMessageHandlerBase {


    private Logger logger = Logger.getLogger(getClass().getName());


    /**
     * Transfer size for read and write
     */
    static final int TRANSFER_SIZE = 8192;
    /**
     * Used by every ReadBinaryFile request, so one read returns at most TRANSFER_SIZE bytes, and
     * larger files are fetched piece by piece through the request offset.
     */
    private ByteBuffer transferBuf = ByteBuffer.allocate(TRANSFER_SIZE);
    /**
     * Does the file work for all handlers and is created once from the archive handler.
     */
    private FileHandler fileHandler;

    /**
     * The FileHandler is assigned before any handler is registered, so no handler can see the
     * field as null.
     */
    public FileMessageHandler(MessageServer<?> server, DataArchiveHandler dataArchiveHandler) {
        fileHandler = new FileHandler( dataArchiveHandler);
        addHandlers(server);
    }

    /**
     * Registers ten handlers, one per request type, each built with the request and reply classes
     * it handles.
     */
    private void addHandlers(MessageServer<?> server) {

        server.addHandler(new MessageReplyHandler<FileDataFiles.ListReq, FileDataFiles.ListReply>(FileDataFiles.ListReq.class,
                FileDataFiles.ListReply.class) {

            @Override
            protected void onMessage(FileDataFiles.ListReq msg, FileDataFiles.ListReply reply) {
                List<FileDataFiles.ListReply.FileDataFileInfo> files = null;
                List<FileDataFiles.ListReply.FileDataFileInfo>  directories = null;
                // A null filter is replaced by "*" so every entry matches.
                String filter = (msg.getFilter() == null) ? "*" : msg.getFilter();

                try {
                    // An empty resolved path skips listing, and the reply goes out with null
                    // lists, the same as after an IO failure.
                    Path absPath = SettingsPath.path(msg.getAccessLevel(), msg.getPath());
                    if (!absPath.toString().isEmpty()) {
                        files = fileHandler.listFiles(absPath, filter, msg.getSort());
                        directories = fileHandler.listDirectories(absPath, filter, msg.getSort());
                    }
                } catch (IOException e) {
                    logger.warning("ListReq failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                } finally {
                    // Set in finally, so lists built before a failure are still sent; for example,
                    // if listDirectories throws, files is already filled and is returned with a
                    // null directory list.
                    reply.setFileList(files);
                    reply.setDirectoryList(directories);
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<FileMessage.ReadTextFile, FileMessage.ReadTextFileReply>(
                FileMessage.ReadTextFile.class, FileMessage.ReadTextFileReply.class) {

            @Override
            protected void onMessage(FileMessage.ReadTextFile msg,  FileMessage.ReadTextFileReply reply) {
                String data = null;

                try {
                    // The file name is resolved beneath the access-level directory, and the base64
                    // flag picks which FileHandler read is used.
                    Path path = SettingsPath.path(msg.getFilePath().getAccessLevel(), msg.getFilePath().getPath()).resolve(msg.getFilePath().getFileName());
                    if (msg.getBase64Encode()) {
                        data = fileHandler.readFileBase64(path);
                    } else {
                        data = fileHandler.readFile(path);
                    }
                    reply.setData(data);

                } catch (IOException e) {
                    logger.warning("ReadTextFile failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                } finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<FileMessage.WriteTextFile, FileMessage.WriteTextFileReply>(
                FileMessage.WriteTextFile.class,  FileMessage.WriteTextFileReply.class) {
            @Override
            protected void onMessage(FileMessage.WriteTextFile msg,  FileMessage.WriteTextFileReply reply) {
                try {
                    Path absPath = SettingsPath.path(msg.getFilePath().getAccessLevel(), msg.getFilePath().getPath())
                            .resolve(msg.getFilePath().getFileName());
                    // hasForce is passed through; an existing target without force is expected to
                    // surface as the FileAlreadyExistsException handled below.
                    fileHandler.writeFile(absPath, msg.getData(), msg.hasForce());
                } catch (FileAlreadyExistsException e) {
                    // Caught before the general IOException, of which it is a subclass, so an
                    // existing file is reported through the exists flag with no IO_ERROR status
                    // and no warning log.
                    reply.setExists(true);
                    reply.setErrorMessage(e.getMessage());
                } catch (IOException e) {
                    logger.warning("WriteTextFile failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                } finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<FileMessage.AppendTextFile, FileMessage.AppendTextFileReply>(
                FileMessage.AppendTextFile.class, FileMessage.AppendTextFileReply.class) {
            @Override
            protected void onMessage(FileMessage.AppendTextFile msg, FileMessage.AppendTextFileReply reply) {

                try {
                    // There is no force or exists handling for append, so any failure is reported
                    // as an IO_ERROR.
                    fileHandler.appendFile(SettingsPath.path(
                            msg.getFilePath().getAccessLevel(),
                            msg.getFilePath().getPath())
                            .resolve(msg.getFilePath().getFileName()),
                            msg.getData());
                } catch (IOException e) {
                    logger.warning("AppendTextFile failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                } finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<FileDataFiles.DeleteReq, FileDataFiles.DeleteReply>(
                FileDataFiles.DeleteReq.class, FileDataFiles.DeleteReply.class) {
            @Override
            protected void onMessage(FileDataFiles.DeleteReq msg, FileDataFiles.DeleteReply reply) {
                try {
                    // A single file path takes priority and the path list is then ignored; only
                    // this case honours the temp flag, while listed files are always deleted as
                    // non-temp.
                    if (msg.getFilePath() != null) {
                        fileHandler.deleteFile(getPath(msg.getFilePath()), msg.isTemp());
                    } else if (msg.getFilePathList() != null) {
                        for (FilePath filePath : msg.getFilePathList()) {
                            fileHandler.deleteFile(getPath(filePath), false);
                        }
                    }

                    // Folders are handled after either file case and independently of it; a
                    // failure stops the loops, so earlier items stay deleted and later ones are
                    // left untouched.
                    if (msg.getFolderPathList() != null) {
                        for (FilePath folderPath : msg.getFolderPathList()) {
                            fileHandler.deleteFolder(new File(getPath(folderPath).toString()));
                        }
                    }

                } catch (IOException e) {
                    logger.warning("DeleteReq failed: " + e.getMessage());
                    // Only the message is set, as the exception's toString including its class
                    // name; no error status is set here.
                    reply.setErrorMessage(e.toString());
                } finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<FileDataFiles.CreateReq , FileDataFiles.CreateReply>(
                FileDataFiles.CreateReq.class, FileDataFiles.CreateReply.class) {
            @Override
            protected void onMessage(FileDataFiles.CreateReq msg, FileDataFiles.CreateReply reply) {
                try {
                    // The new name is joined to the relative path before the access level is
                    // applied; for example, path "a" and name "b" give the directory a/b under
                    // that level's root.
                    Path path = SettingsPath.path(msg.getAccessLevel(), Paths.get(msg.getPath()).resolve(msg.getName()).toString());
                    // An existing directory is left as it is, and the reply still carries no
                    // error.
                    if (!Files.exists(path)) {
                        SafeFiles.createDirectories(path);
                    }
                } catch (Exception e) {
                    // Any exception is caught here, not only IOException, for example an
                    // InvalidPathException from Paths.get.
                    logger.warning("CreateReq failed: " + e.getMessage());
                    reply.setErrorMessage(e.toString());
                } finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new BinaryReplyHandler<PdfGenerator.GenerateReq>(PdfGenerator.GenerateReq.class) {
            @Override
            protected void onMessage(PdfGenerator.GenerateReq msg) {
                byte[] data = null;
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Reserves Integer.BYTES zero bytes ahead of the PDF content, the same leading
                    // space the binary read reply leaves.
                    out.write(new byte[Integer.BYTES]);
                    PdfRendererBuilder builder = new PdfRendererBuilder();
                    // jsoup parses the HTML leniently and converts it to a W3C DOM for the
                    // renderer; with a null base URI, relative resource links have nothing to
                    // resolve against.
                    builder.withW3cDocument(new W3CDom().fromJsoup(Jsoup.parse(msg.getFileContent())), null);
                    builder.toStream(out);
                    builder.run();
                    data = out.toByteArray();
                } catch (Exception e) {
                    logger.warning("GenerateReq failed: " + e.getMessage());
                    // On failure the reply is just the leading bytes with no content, so the
                    // client still receives a reply.
                    data = new byte[Integer.BYTES];
                } finally {
                    reply(data);
                }
            }
        });

        server.addHandler(new BinaryReplyHandler<FileMessage.ReadBinaryFile>(FileMessage.ReadBinaryFile.class) {
            @Override
            public void onMessage(FileMessage.ReadBinaryFile msg) {
                byte[] data = null;
                try {
                    // transferBuf is shared across calls, so the clear, read, flip and copy run
                    // under this handler's lock and two requests cannot interleave on the buffer.
                    synchronized (this) {
                        transferBuf.clear();
                        // The read cannot exceed the buffer's capacity of TRANSFER_SIZE bytes and
                        // starts at the requested offset.
                        int read = fileHandler.readFile(transferBuf, getPath(msg.getFilePath()), msg.isTemp(), msg.getOffset());
                        if (read > 0) {
                            // flip sets the position to 0 and the limit to the bytes written, so
                            // the copy below takes exactly what was read.
                            transferBuf.flip();
                            // For example, read = 100 gives a 104-byte array with the file data at
                            // indices 4 to 103.
                            data = new byte[read + Integer.BYTES];
                            transferBuf.get(data, Integer.BYTES, read);
                        } else {
                            // A read of zero or less returns only the leading bytes.
                            data = new byte[Integer.BYTES];
                        }
                    }

                } catch (Exception e) {
                    logger.warning("BinaryReplyHandler failed: " + e.getMessage());
                    data = new byte[Integer.BYTES];
                    System.out.println(e.getMessage());
                } finally {
                    reply(data);
                }
            }
        });

        server.addHandler(new MessageReplyHandler<FileMessage.WriteBinaryFile, FileMessage.WriteBinaryFileReply>(
                FileMessage.WriteBinaryFile.class,FileMessage.WriteBinaryFileReply.class) {

            @Override
            public void onMessage(FileMessage.WriteBinaryFile msg, FileMessage.WriteBinaryFileReply reply) {
                try {
                    // The chunk's temp, create, EOF and force flags are passed to FileHandler as
                    // received.
                    fileHandler.writeFile(getPath(msg.getFilePath()), msg.getData(), msg.isTemp(),
                            msg.hasCreate(), msg.isEOF(), msg.hasForce());
                } catch (FileAlreadyExistsException e) {
                    reply.setExists(true);
                    reply.setErrorMessage(e.getMessage());
                } catch (IOException e) {
                    logger.warning("WriteBinaryFile failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                } finally {
                    reply(reply);
                }
            }
        });

        server.addHandler(new BinaryRequestHandler<FileMessage.WriteBinaryFileReq, FileMessage.WriteBinaryFileReply>(
                FileMessage.WriteBinaryFileReq.class, FileMessage.WriteBinaryFileReply.class) {

            @Override
            public void onMessage(ByteBuffer byteBuffer, FileMessage.WriteBinaryFileReply reply) {
                try {
                    // Layout after this skipped int: three flag bytes (create, temp, force), an
                    // int path length, that many bytes of "accessLevel|path|fileName", then the
                    // file data up to the end of the buffer.
                    byteBuffer.getInt();
                    // EOF is decided before any field is read: a frame with at most Integer.BYTES
                    // bytes left after the header counts as the last one.
                    boolean eof = byteBuffer.remaining() <= Integer.BYTES;
                    FilePath filePath = MessageFactory.Factory.filePath().as();
                    boolean bCreate = false;
                    boolean btemp = false;
                    boolean bforce = false;
                    // Each field is read only when enough bytes remain; a short frame leaves all
                    // flags false and the path unset, and any bytes left over are still written as
                    // data.
                    if (byteBuffer.hasRemaining() && byteBuffer.remaining() >= 3 * Byte.BYTES) {
                        byte create = byteBuffer.get();
                        bCreate = (create != 0);
                        byte temp = byteBuffer.get();
                        btemp = (temp != 0);
                        byte force = byteBuffer.get();
                        bforce = (force != 0);
                        if (byteBuffer.hasRemaining() && byteBuffer.remaining() >= Integer.BYTES) {
                            int pathLength = byteBuffer.getInt();
                            // A negative or oversized length skips the path, leaving filePath as
                            // the factory created it.
                            if (pathLength >= 0 && byteBuffer.hasRemaining() && byteBuffer.remaining() >= pathLength) {
                                byte[] pathByteArray = new byte[pathLength];
                                byteBuffer.get(pathByteArray, 0, pathByteArray.length);

                                // Decoded with the platform default charset and split on a literal
                                // "|"; fewer than three parts leave the path unset, and valueOf
                                // needs the exact name of an AccessLevel constant.
                                String[] filePathSplit = new String(pathByteArray).split(Pattern.quote("|"));
                                if (filePathSplit.length >= 3) {
                                    filePath.setAccessLevel(FilePath.AccessLevel.valueOf(filePathSplit[0]));
                                    filePath.setPath(filePathSplit[1]);
                                    filePath.setFileName(filePathSplit[2]);
                                }
                            }
                        }
                    }

                    // Everything after the header fields is the chunk to write, and it may be
                    // empty.
                    byte[] dst = new byte[byteBuffer.remaining()];
                    byteBuffer.get(dst);

                    if (bCreate) {
                        logger.warning("BinaryRequestHandler: First Message");
                    } else if (eof) {
                        logger.warning("BinaryRequestHandler: Last tMessage");
                    }
                    // getPath gives null when any decoded path field is missing, and that value is
                    // passed on unchanged.
                    fileHandler.writefile(getPath(filePath), dst, btemp , bCreate, eof, bforce);
                } catch (FileAlreadyExistsException e) {
                    reply.setExists(true);
                    reply.setErrorMessage(e.getMessage());
                } catch (IOException e) {
                    logger.warning("writebinaryfile failed: " + e.getMessage());
                    reply.setErrorStatus(FileStatusReply.Status.IO_ERROR);
                    reply.setErrorMessage(e.getMessage());
                } finally {
                    reply(reply);
                }
            }
        });
    }
}
