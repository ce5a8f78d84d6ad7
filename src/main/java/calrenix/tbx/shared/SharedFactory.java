/*
 * Lists the message types that the GWT AutoBean framework can create; the framework generates the
 * implementation from these method signatures. Each method returns a new AutoBean that wraps an
 * instance of its type, and callers reach that instance through as(). Most test kinds appear as a
 * request and event pair, while Demag2 has only an event here.
 */
package calrenix.tbx.shared;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanFactory;

import calrenix.tbx.shared.acc.tdx.TdxEvent;
import calrenix.tbx.shared.acc.tsx.TsxEvent;
import calrenix.tbx.shared.client.InstrumentDetect;
import calrenix.tbx.shared.file.FileDataFiles;
import calrenix.tbx.shared.file.FilePath;
import calrenix.tbx.shared.oltc.OltcSpec;
import calrenix.tbx.shared.rotaryknob.RotaryKnobMessage;
import calrenix.tbx.shared.status.TraxStatusEvent;
import calrenix.tbx.shared.system.SystemInformation;
import calrenix.tbx.shared.test.delta.DeltaEvent;
import calrenix.tbx.shared.test.delta.DeltaReq;
import calrenix.tbx.shared.test.demag2.Demag2Event;
import calrenix.tbx.shared.test.impedence.ImpEvent;
import calrenix.tbx.shared.test.impedence.ImpReq;
import calrenix.tbx.shared.test.magbal.MagbalEvent;
import calrenix.tbx.shared.test.magbal.MagbalReq;
import calrenix.tbx.shared.test.res.ResEvent;
import calrenix.tbx.shared.test.res.ResReq;
import calrenix.tbx.shared.test.rogowski.RogowskiEvent;
import calrenix.tbx.shared.test.rogowski.RogowskiReq;
import calrenix.tbx.shared.test.ttr.RatioUEvent;
import calrenix.tbx.shared.test.ttr.RatioUReq;
import calrenix.tbx.shared.test.wrm.WrmEvent;
import calrenix.tbx.shared.test.wrm.WrmReq;
import calrenix.tbx.shared.update.UpdateManagerMessage;

/**
 * AutoBean factory of the shared messages.
 */
public interface SharedFactory extends AutoBeanFactory {

  AutoBean<WrmReq> wrmReq();

  AutoBean<WrmEvent> wrmEvent();

  AutoBean<MagbalReq> magbalReq();

  AutoBean<MagbalEvent> magbalEvent();

  AutoBean<ResReq> resReq();

  AutoBean<ResEvent> resEvent();

  AutoBean<RatioUReq> ratioUReq();

  AutoBean<RatioUEvent> ratioUEvent();

  AutoBean<DeltaReq> deltaReq();

  AutoBean<DeltaEvent> deltaEvent();

  AutoBean<ImpReq> impReq();

  AutoBean<ImpEvent> impEvent();

  AutoBean<RogowskiReq> rogowskiReq();

  AutoBean<RogowskiEvent> rogowskiEvent();

  AutoBean<Demag2Event> demag2Event();

  AutoBean<TdxEvent> tdxEvent();

  AutoBean<TsxEvent> tsxEvent();

  AutoBean<TraxStatusEvent> traxStatusEvent();

  /**
   * This SystemInformation is the type imported from the system package, not the protostuff
   * SystemInformation class in the file server package.
   */
  AutoBean<SystemInformation.SystemInformationReply> systemInformationReply();

  AutoBean<RotaryKnobMessage> rotaryKnobMessage();

  AutoBean<InstrumentDetect.Event> instrDetectEvent();

  AutoBean<FilePath> filePath();

  AutoBean<FileDataFiles.ListReply.FileDataFileInfo> fileAppDataFileInfo();

  AutoBean<FileDataFiles.ListDrivesEvent.DriveInfo> fileAppDataListDriveInfo();

  AutoBean<OltcSpec> oltcSpec();

  /**
   * The two update progress events are both nested in UpdateManagerMessage but get separate
   * factory methods, since each AutoBean wraps exactly one interface type.
   */
  AutoBean<UpdateManagerMessage.DownloadProgressEvent> updateDownloadProgressEvent();

  AutoBean<UpdateManagerMessage.CopyProgressEvent> updateCopyProgressEvent();
}
