/*
 * Declares the messages for reading, writing and appending text files and for reading and writing
 * binary files, all addressed by FilePath. The text requests declare LIMIT constants: 1,000,000
 * for read and write, 100,000 for append, and a separate BASE64_LIMIT for reads. These interfaces
 * only declare the values and do not enforce them. ReadBinaryFile and WriteBinaryFileReq extend
 * BinaryReq, while WriteBinaryFile is a typed request whose reply extends FileStatusReply.
 */
package calrenix.tbx.shared.file;

import java.util.List;

import calrenix.tbx.shared.BinaryReq;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface FileMessage {
	interface ReadTextFile extends MessageReq<FileMessage.ReadTextFileReply> {
		int LIMIT = 1*1000*1000;
		int BASE64_LIMIT = 1*1000*1000;
		
		boolean getBase64Encode();
		void setBase64Encode(boolean base64Encode);

		FilePath getFilePath();
		void setFilePath(FilePath filePath);
	}

	interface ReadTextFileReply extends MessageReply<FileMessage.ReadTextFile>, FileStatusReply {
		String getData();
		void setData(String data);
	}

	interface WriteTextFile extends MessageReq<FileMessage.WriteTextFileReply> {
		int LIMIT = 1*1000*1000;

		String getData();
		void setData(String data);

		boolean hasForce();
		void setForce(boolean force);

		FilePath getFilePath();
		void setFilePath(FilePath filePath);
	}

	interface WriteTextFileReply extends MessageReply<FileMessage.WriteTextFile>, FileStatusReply {
	}

	interface AppendTextFile extends MessageReq<FileMessage.AppendTextFileReply> {
		int LIMIT = 100*1000;

		String getData();
		void setData(String data);

		FilePath getFilePath();
		void setFilePath(FilePath filePath);
	}

	interface AppendTextFileReply extends MessageReply<FileMessage.AppendTextFile>, FileStatusReply {
	}

	/**
	 * The read offset lets a binary file be requested from a position other than its start.
	 */
	interface ReadBinaryFile extends BinaryReq {
		FilePath getFilePath();
		void setFilePath(FilePath filePath);

		boolean isTemp();
		void setTemp(boolean temp);

		int getOffset();
		void setOffset(int offset);
	}

	/**
	 * Data travels as a List<Byte> block alongside create, temp and force flags, and the EOF flag
	 * marks a final block.
	 */
	interface WriteBinaryFile extends MessageReq<FileMessage.WriteBinaryFileReply> {

		FilePath getFilePath();

		void setFilePath(FilePath filePath);

		List<Byte> getData();

		void setData(List<Byte> data);

		boolean hasCreate();

		void setCreate(boolean b);

		boolean isEOF();

		void setEOF(boolean b);

		boolean isTemp();
		void setTemp(boolean temp);

		boolean hasForce();
		void setForce(boolean force);

	}

	/**
	 * Adds nothing to BinaryReq and serves only as a distinct type.
	 */
	interface WriteBinaryFileReq extends BinaryReq {

	}

	interface WriteBinaryFileReply extends MessageReply<FileMessage.WriteBinaryFile>, FileStatusReply {
	}



}
