package calrenix.trax.common.recordfile;

import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.file.recording.RecordingTag;
import calrenix.tbx.shared.measure.Measure;

/**
 * The Class RecordingTagConverter.
 */
public class RecordingTagConverter {
	
	/**
	 * Convert oltc tags.
	 *
	 * @param reader the reader
	 * @return the list
	 */
	public static List<RecordingTag> convertOltcTags(XRecFileReader reader) {
		// When the reader has no tags, defaults are appended to the very list it returned, so that
		// list must be modifiable.
		List<RecordingTag> recordingsTags = reader.getRecordingTags();
		if(recordingsTags.isEmpty()){
			List<Measure.Channel> channels = reader.getChannels();
			for(Measure.Channel ch : channels){
				recordingsTags.add(convertToDefaultOltcTag(ch));
			}
		}
		return recordingsTags;
	} 
	
	/**
	 * Convert oltc tags.
	 *
	 * @param channels the channels
	 * @return the list
	 */
	public static List<RecordingTag> getOltcTagsFromChannels(List<Measure.Channel> channels) {
		// Always builds a new list with one tag per channel in order. Unmapped channels keep EMPTY
		// entries.
		List<RecordingTag> recordingsTags = new ArrayList<>();
		for(Measure.Channel ch : channels){
			recordingsTags.add(convertToDefaultOltcTag(ch));
		}

		return recordingsTags;
	} 
	
	
	/**
	 * Convert to default oltc tag.
	 *
	 * @param channel the channel
	 * @return the recording tag
	 */
	public static RecordingTag convertToDefaultOltcTag(Measure.Channel channel){
		
		// R2, CH2U and CH3U all map to OLTC_VOLTAGE2. Any other channel gives EMPTY, which
		// OltcFileExtractedData rejects.
		switch (channel) {
		case R1:
			return RecordingTag.OLTC_VOLTAGE1;
		case R2:
			return RecordingTag.OLTC_VOLTAGE2;
		case DC16I:
			return RecordingTag.OLTC_CURRENT;
		case CH1U:
			return RecordingTag.OLTC_MOTOR_CURRENT;
		case CH2U:
		case CH3U:
			return RecordingTag.OLTC_VOLTAGE2;
		default:
			return RecordingTag.EMPTY;
		}
		
	}

}
