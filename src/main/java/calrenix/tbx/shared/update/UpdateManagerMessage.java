/*
 * Defines the message shapes exchanged with an update manager. Request types are paired with their
 * reply types through the MessageReq and MessageReply type parameters: a release list, and a
 * status that reports pending download or install, versions, notes and I/O trouble. One-way
 * Message types ask to download, stop a download, copy to a removable destination, prepare a
 * removable install, or install. Progress is reported through event types carrying a value, a
 * finished flag, an error kind and free-text exception detail. Types that also extend InstrumentId
 * name the instrument they concern.
 */
package calrenix.tbx.shared.update;

import java.util.List;
import java.util.Map;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface UpdateManagerMessage {

  interface ReleaseListReq extends MessageReq<ReleaseListReply>, InstrumentId {}

  interface ReleaseListReply extends MessageReply<ReleaseListReq> {
    /**
     * Both maps are keyed by String; releases holds a list of release strings per key, latest
     * holds a single string per key.
     */
    void setReleases(Map<String, List<String>> releases);
    Map<String, List<String>> getReleases();
    void setLatest(Map<String, String> latest);
    Map<String, String> getLatest();
    void setChannel(String channel);
    String getChannel();
    void setSystemRelease(String systemRelease);
    String getSystemRelease();
  }

  /**
   * Besides the instrument id, the request states whether the source is removable and which
   * channel and release to check against.
   */
  interface StatusReq extends MessageReq<StatusReply>, InstrumentId{
    void setSourceRemovable(boolean isRemovable);
    boolean isSourceRemovable();
    // these control which version is considered available for download/install
    void setChannel(String channel);
    String getChannel();
    void setRelease(String release);
    String getRelease();
  }

  interface StatusReply extends MessageReply<StatusReq> {
    void setCheckedRelease(String checkedRelease);
    String getCheckedRelease();
    void setDownloadPending(boolean pending);
    boolean isDownloadPending();
    void setInstallPending(boolean pending);
    boolean isInstallPending();
    void setSysVersion(String version);
    String getSysVersion();
    void setSwVersion(String version);
    String getSwVersion();
    void setNotes(String notes);
    String getNotes();
    void setDownloadedRelease(String release);
    String getDownloadedRelease();
    /**
     * Reported as a plain flag; any detail of the failure travels elsewhere, for example in notes.
     */
    void setIOException(boolean hasIOException);
    boolean hasIOException();
  }

  /**
   * Uses the same channel and release pair as StatusReq, plus the instrument id.
   */
  interface Download extends Message, InstrumentId {
    void setChannel(String channel);
    String getChannel();
    void setRelease(String release);
    String getRelease();
  }

  /**
   * Has no fields and no instrument id, so it cannot name which download to stop.
   */
  interface StopDownload extends Message {}

  interface CopyRemovable extends Message, InstrumentId {
    void setDestination(String destination);
    String getDestination();
  }

  interface PrepareRemovableInstall extends Message {}

  interface Install extends Message {
    void setForceRoot(boolean isRoot);
    boolean hasForceRoot();
  }

  interface PrepareRemovableEvent extends MessageEvent {
    /**
     * These two error kinds are separate from ProgressEvent's STOPPED; this event does not extend
     * ProgressEvent.
     */
    enum Error {INCOMPATIBLE, CHECKSUM};
    void setFinished(boolean finished);
    boolean isFinished();
    void setError(Error error);
    Error getError();
    void setExceptionMessage(String exceptionMessage);
    String getExceptionMessage();
    void setValue(double value);
    double getValue();
  }

  interface ProgressEvent extends MessageEvent {
    enum Error { STOPPED }
    void setValue(double value);
    double getValue();
    void setFinished(boolean finished);
    boolean isFinished();
    void setError(Error error);
    Error getError();
    void setExceptionMessage(String exceptionMessage);
    String getExceptionMessage();
  }
  /**
   * These marker subtypes add no members, so copy and download progress can be told apart by type
   * while sharing every field.
   */
  interface CopyProgressEvent extends ProgressEvent {}
  interface DownloadProgressEvent extends ProgressEvent {}
}
