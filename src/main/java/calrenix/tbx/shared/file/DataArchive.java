/*
 * Declares the request and reply contracts for archive files and their attachments. These cover
 * creating and copying archives, reading and writing JSON content, importing recordings, reading
 * or deleting attachments, querying sample attachments and running an OLTC analysis. Every request
 * except ReadSamplesAttachment extends MessageReq typed with its own reply, and that reply extends
 * MessageReply typed back with the request, so each pair is bound by type. Every reply here also
 * extends FileStatusReply, so any of them carries the exists flag, error status and error message.
 * Targets are addressed by FilePath, whose access level, path and file name together select the
 * file.
 */
package calrenix.tbx.shared.file;

import java.util.List;

import calrenix.tbx.shared.BinaryReq;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.error.OltcAnalyzerException;
import calrenix.tbx.shared.file.recording.RecordingTag;
import calrenix.tbx.shared.oltc.OltcSpec;

public interface DataArchive {
    interface NewArchive extends MessageReq<DataArchive.NewArchiveReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        boolean hasForce();

        void setForce(boolean force);
    }

    interface NewArchiveReply extends MessageReply<DataArchive.NewArchive>, FileStatusReply {
    }

    /**
     * Unlike the other requests, CopyArchive names two FilePath values, a source and a
     * destination, and carries a force flag.
     */
    interface CopyArchive extends MessageReq<DataArchive.CopyArchiveReply> {
        FilePath getSource();

        void setSource(FilePath source);

        FilePath getDest();

        void setDest(FilePath dest);

        boolean hasForce();

        void setForce(boolean force);
    }

    interface CopyArchiveReply extends MessageReply<DataArchive.CopyArchive>, FileStatusReply {
    }

    /**
     * ReadJson carries a forceConvert flag beside the path, and its reply returns the content as a
     * single String.
     */
    interface ReadJson extends MessageReq<DataArchive.ReadJsonReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        boolean hasForceConvert();

        void setForceConvert(boolean forceConvert);
    }

    interface ReadJsonReply extends MessageReply<DataArchive.ReadJson>, FileStatusReply {
        String getData();

        void setData(String data);
    }

    interface WriteJson extends MessageReq<DataArchive.WriteJsonReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getData();

        void setData(String data);
    }

    interface WriteJsonReply extends MessageReply<DataArchive.WriteJson>, FileStatusReply {
    }

    /**
     * ImportRecording names the archive and an attachment. It also flags whether the input comes
     * from a temporary directory. The reply returns a name string on top of the usual file status
     * fields.
     */
    interface ImportRecording extends MessageReq<DataArchive.ImportRecordingReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getAttachment();

        void setAttachment(String attachment);

        boolean isFromTempDirectory();

        void setFromTempDirectory(boolean fromTempDirectory);
    }

    interface ImportRecordingReply extends MessageReply<DataArchive.ImportRecording>, FileStatusReply {
        String getName();

        void setName(String name);
    }

    interface DeleteAttachment extends MessageReq<DataArchive.DeleteAttachmentReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getAttachment();

        void setAttachment(String attachment);
    }

    interface DeleteAttachmentReply extends MessageReply<DataArchive.DeleteAttachment>, FileStatusReply {
    }

    /**
     * The offset in this request and the EOF flag in its reply allow an attachment to be read
     * across several requests. Each reply holds one block of bytes as a List<Byte>.
     */
    interface ReadAttachment extends MessageReq<DataArchive.ReadAttachmentReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getAttachment();

        void setAttachment(String attachment);

        int getOffset();

        void setOffset(int offset);
    }

    interface ReadAttachmentReply extends MessageReply<DataArchive.ReadAttachment>, FileStatusReply {
        List<Byte> getData();

        void setData(List<Byte> data);

        boolean isEOF();

        void setEOF(boolean eof);
    }

    /**
     * ReadSamplesAttachment extends BinaryReq rather than MessageReq, so no reply type is tied to
     * it here. It selects an attachment, a start and an end, and a sample count.
     */
    interface ReadSamplesAttachment extends BinaryReq {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getAttachment();

        void setAttachment(String attachment);

        int getStart();

        void setStart(int start);

        int getEnd();

        void setEnd(int end);

        int getSamples();

        void setSamples(int samples);
    }

    interface SamplesAttachmentInfo extends MessageReq<DataArchive.SamplesAttachmentInfoReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getAttachment();

        void setAttachment(String attachment);
    }

    /**
     * The reply describes a samples attachment through its channel numbers, its recording tags, a
     * total sample count and a sample resolution, all without returning sample data.
     */
    interface SamplesAttachmentInfoReply extends MessageReply<DataArchive.SamplesAttachmentInfo>, FileStatusReply {
        List<Integer> getChannels();

        void setChannels(List<Integer> channels);

        List<RecordingTag> getRecordingTags();

        void setRecordingTags(List<RecordingTag> recordingTags);

        int getSamples();

        void setSamples(int samples);

        int getSampleRes();

        void setSampleRes(int sampleRes);
    }

    /**
     * The analysis takes two doubles, ttr and the primary winding resistance, together with an
     * OltcSpec and the archive attachment to analyse.
     */
    interface OltcAnalysis extends MessageReq<DataArchive.OltcAnalysisReply> {
        FilePath getFilePath();

        void setFilePath(FilePath filePath);

        String getAttachment();

        void setAttachment(String attachment);

        double getTtr();

        void setTtr(double ttr);

        double getPrimaryWindingRes();

        void setPrimaryWindingRes(double primaryWindingRes);

        OltcSpec getOltcSpec();

        void setOltcSpec(OltcSpec oltcSpec);
    }

    /**
     * Results come back as two lists of doubles, times and resistances, plus scalar values for
     * ripple, slope and motor timing and current. The reply also echoes an OltcSpec. Analysis
     * failures are reported through oltcErrorStatus, which is separate from the FileStatusReply
     * error status used for file failures.
     */
    interface OltcAnalysisReply extends MessageReply<DataArchive.OltcAnalysis>, FileStatusReply {
        List<Double> getTimes();

        void setTimes(List<Double> times);

        List<Double> getResistances();

        void setResistances(List<Double> resistances);

        double getRipple();

        void setRipple(double ripple);

        double getSlope();

        void setSlope(double slope);

        double getMotorDuration();

        void setMotorDuration(double motorDuration);

        double getNominalMotorCurrent();

        void setNominalMotorCurrent(double nominalMotorCurrent);

        double getInrushMotorCurrent();

        void setInrushMotorCurrent(double inrushMotorCurrent);

        double getInrushMotorTime();

        void setInrushMotorTime(double inrushMotorTime);

        double getMotorStartTime();

        void setMotorStartTime(double motorStartTime);

        double getMotorEndTime();

        void setMotorEndTime(double motorEndTime);

        OltcSpec getOltcSpec();

        void setOltcSpec(OltcSpec oltcSpec);

        OltcAnalyzerException.Error getOltcErrorStatus();

        void setOltcErrorStatus(OltcAnalyzerException.Error oltcErrorStatus);
    }
}
