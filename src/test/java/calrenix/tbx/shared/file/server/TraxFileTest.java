/*
 * Builds a measurement file tree by hand, with one winding-resistance result, a tag, a tap, a TSX
 * type, system information and a label, serialises it with the Protostuff schema, merges the bytes
 * into an empty TraxFile and checks both the re-serialised bytes and the fields read back.
 */
package calrenix.tbx.shared.file.server;

import static org.testng.Assert.assertEquals;

import org.testng.annotations.Test;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtostuffIOUtil;

/** A TRAX measurement file with measurements, written and read back whole. */
public class TraxFileTest {

  private static byte[] write(TraxFile file) {
    // The 256-byte LinkedBuffer is only a starting size; Protostuff links further buffers when the
    // message outgrows it.
    return ProtostuffIOUtil.toByteArray(file, TraxFile.getSchema(), LinkedBuffer.allocate(256));
  }

  @Test
  public void fileIsReadBackWhole() {
    Trax trax = new Trax();
    trax.setSerial("T1234");
    SystemInformation system = new SystemInformation();
    // The same SystemInformation is set in three places; the protobuf encoding has no shared
    // references, so each place is written out in full.
    system.setTrax(trax);
    KeyValue tag = new KeyValue();
    tag.setKey("phase");
    tag.setValue("A");
    MeasurementMetaData meta = new MeasurementMetaData();
    meta.setVersion(system);
    meta.addTags(tag);
    TapId tap = new TapId();
    tap.setWinding(WindingIndex.PRIMARY);
    tap.setTap(9);
    TestData data = new TestData();
    data.setResistance(0.0123);
    data.setTransitionTapId(tap);
    Tsx tsx = new Tsx();
    tsx.setType(TsxType.TSX_303);
    WrmMeasurement.Result result = new WrmMeasurement.Result();
    result.setTapId(tap);
    result.setData(data);
    result.setTsx(tsx);
    result.setSystemInformation(system);
    WrmMeasurement wrm = new WrmMeasurement();
    wrm.setId("wrm-1");
    wrm.addResults(result);
    wrm.setMetaData(meta);
    Measurements measurements = new Measurements();
    measurements.addWrm(wrm);
    TraxFile file = new TraxFile();
    file.setMeasurements(measurements);
    file.setSystemInformation(system);
    file.setTsx(tsx);
    Label label = new Label();
    label.setText("Bay 4");
    file.addLabels(label);

    byte[] bytes = write(file);
    TraxFile read = new TraxFile();
    ProtostuffIOUtil.mergeFrom(bytes, read, TraxFile.getSchema());

    // Writing the read file again must give identical bytes, so no field was lost or changed on
    // the way back.
    assertEquals(write(read), bytes);
    WrmMeasurement readWrm = read.getMeasurements().getWrm(0);
    assertEquals(readWrm.getId(), "wrm-1");
    assertEquals(readWrm.getResults(0).getData().getResistance(), 0.0123);
    // The tap comes back boxed, hence Integer.valueOf.
    assertEquals(readWrm.getResults(0).getTapId().getTap(), Integer.valueOf(9));
    assertEquals(readWrm.getResults(0).getTsx().getType(), TsxType.TSX_303);
    assertEquals(readWrm.getMetaData().getTagsList().get(0).getValue(), "A");
    assertEquals(read.getSystemInformation().getTrax().getSerial(), "T1234");
    assertEquals(read.getLabelsList().get(0).getText(), "Bay 4");
    // These two checks do not touch the file; they read values built into the schema classes.
    assertEquals(PfLimits.getDefaultInstance().getRedLimit(), 1.0);   // the default instances hold the defaults
    assertEquals(WrmSettings.getDefaultInstance().getObjectTemp(), 20.0);
  }
}
