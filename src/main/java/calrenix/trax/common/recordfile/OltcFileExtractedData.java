package calrenix.trax.common.recordfile;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import calrenix.tbx.shared.error.OltcAnalyzerException;
import calrenix.tbx.shared.file.recording.RecordingTag;
import calrenix.trax.common.filterBuf.MovingAverageBuffer;
import calrenix.trax.common.filterBuf.RmsBuffer;

/**
 * The Class OltcFileExtractedData.
 */
public class OltcFileExtractedData {

	/**
	 * Decodes the reader's interleaved float samples into one double array per recording tag.
	 */
	private int sampleRate;
	private int samplesCount;
	private List<RecordingTag> recordingTagList;
	
	/**
	 * The Class TraverseResult.
	 */
	public class TraverseResult {
		
		/** The max. */
		public double max;
		
		/** The min. */
		public double min;
		
		/** The mean. */
		public double mean;
		
		/** The smooth file data. */
		double[] resultArray;
		
		/**
		 * Instantiates a new traverse result.
		 *
		 * @param max the max
		 * @param min the min
		 * @param mean the mean
		 * @param resultArray the smooth file data
		 */
		public TraverseResult(double max, double min, double mean, double [] resultArray) {
			this.max = max;
			this.min = min;
			this.mean = mean;
			this.resultArray = resultArray;
		}
		
	}
	
	/**
	 * If a tag is listed twice, both entries share one array, and it ends up holding the later
	 * channel's values.
	 */
	private Map<RecordingTag, double[]> fileData = new TreeMap<RecordingTag, double[]>();

	/**
	 * Instantiates a new oltc file extracted data.
	 *
	 * @param reader the reader
	 * @throws OltcAnalyzerException the oltc analyzer exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public OltcFileExtractedData(XRecFileReader reader) throws OltcAnalyzerException, IOException {
		
		recordingTagList = RecordingTagConverter.convertOltcTags(reader);
		
		int fromSample = 0;
		int toSample = reader.getNumSamples();
		
		this.sampleRate = reader.getSampleRate();
		this.samplesCount = reader.getNumSamples();

        byte[] byteArray = reader.readSamples(fromSample, toSample, toSample - fromSample);	
        // DataInputStream reads big-endian floats. Decoding starts 4 bytes into the returned
        // array.
        DataInputStream is  = new DataInputStream(new ByteArrayInputStream(byteArray, 4, byteArray.length - 4));

        for(RecordingTag tag : recordingTagList){
        	// A channel with no OLTC tag aborts the whole load.
        	if(tag == RecordingTag.EMPTY){
        		throw new OltcAnalyzerException(OltcAnalyzerException.Error.RECORDING_TAG_ERROR);
        	}else{
        		 double[] dataArray = new double[toSample - fromSample];
                 fileData.put(tag,dataArray);
        	}
        }
        
        // Samples are interleaved in tag-list order. With tags [A, B] the stream is A0 B0 A1 B1, 4
        // bytes each. Too little data throws EOFException.
        for(int i = 0; i < toSample - fromSample; i++){ 
        	for(RecordingTag tag : recordingTagList){
        		fileData.get(tag)[i] = (double)is.readFloat();
        	}
        }
	}
	
	/**
	 * Gets the smooth values, max and min over the range specified.
	 *
	 * @param recordFileData the array of values
	 * @param smoothing the smoothing
	 * @param fromIndex the from index
	 * @param toIndex the to index, not included 
	 * @return the smooth and max min values
	 */
	public TraverseResult getSmoothValuesMinMax(double[] recordFileData , int smoothing, int fromIndex, int toIndex){
		// The output length is toIndex - fromIndex. Slots past the end of the data stay 0. When
		// smoothing is 0 or less, the smoothed array stays all zeros, but the statistics are still
		// computed.
		double [] smoothFileData= new double[toIndex - fromIndex];
		
		MovingAverageBuffer smoothBuf = new MovingAverageBuffer(smoothing);
		double maxValue = -Double.MAX_VALUE;
		double minValue = Double.MAX_VALUE;
		double sumValue = 0.0;
		int n = 0;
		
		// Max, min and mean come from the raw values, not the smoothed ones.
		for(int i = fromIndex; i < Math.min(recordFileData.length,toIndex) ; i++ ){
			if(smoothing > 0){
				smoothBuf.add(recordFileData[i]);
				smoothFileData[i - fromIndex] = smoothBuf.getAverage();
			} 
			n++;
			sumValue += recordFileData[i];
			maxValue = Math.max(maxValue, recordFileData[i]);
			minValue = Math.min(minValue, recordFileData[i]);
		}
		
		// The guard turns an empty range into a mean of 0 instead of NaN. Max and min then stay at
		// their ±MAX_VALUE starting values.
		double meanValue = sumValue / (n > 0 ? n : 1);
		return new TraverseResult(maxValue, minValue, meanValue, smoothFileData);
	}
	
	/**
	 * Gets the smooth values, max and min over the whole data length.
	 *
	 * @param recordFileData the array of values
	 * @param smoothing the smoothing
	 * @return the smooth and max min values
	 */
	public TraverseResult getSmoothValuesMinMax(double[] recordFileData , int smoothing){
		return getSmoothValuesMinMax(recordFileData, smoothing, 0, recordFileData.length);
	}
	
	/**
	 * Gets the num samples.
	 *
	 * @return the num samples
	 */
	public int getNumSamples(){
	    return samplesCount;
	}
	
	/**
	 * Gets the sample rate.
	 *
	 * @return the sample rate
	 */
	public int getSampleRate(){
	    return sampleRate;
	}
	
	/**
	 * Exist.
	 *
	 * @param tag the tag
	 * @return true, if the provided tag exist in the file map
	 */
	public boolean exist(RecordingTag tag){
		return fileData.containsKey(tag);
	}
	
	/**
	 * Gets the sample values.
	 *
	 * @param tag the tag
	 * @return the sample values
	 */
	public double[] getSampleValues(RecordingTag tag){
		// Returns the stored array itself, so writes to it change the loaded data. An unknown tag
		// gives null, and the whole-range overloads below then throw NullPointerException.
		return fileData.get(tag);
	}
	
	/**
	 * Gets the sample values.
	 *
	 * @param tag the tag
	 * @param fromIndex the from index
	 * @param toIndex the to index, not included 
	 * @return the sample values
	 */
	public double[] getSampleValues(RecordingTag tag, int fromIndex, int toIndex){
		// copyOfRange pads with zeros when toIndex is past the end, and throws when fromIndex is
		// past the end.
		return Arrays.copyOfRange(fileData.get(tag), fromIndex, toIndex);
	}
	
	/**
	 * Gets the smooth values over the whole data length
	 *
	 * @param tag the tag
	 * @param smoothing the smoothing
	 * @return the smooth values
	 */
	public double[] getSmoothValues(RecordingTag tag, int smoothing) {
		return getSmoothValues(tag, smoothing, 0, fileData.get(tag).length);
	}
	
	/**
	 * Get RMS data over the whole data length
	 * @param tag
	 * @param integrationTime
	 * @return
	 */
	public double[] getRmsValues(RecordingTag tag, int integrationTime) {
		return getRmsValues(tag, integrationTime, 0, fileData.get(tag).length);	
	}
	
	/**
	 * Get RMS AC data over whole data length
	 * @param tag
	 * @param integrationTime
	 * @return
	 */
	public double[] getRmsAcValues(RecordingTag tag, int integrationTime) {
		return getRmsAcValues(tag, integrationTime, 0, fileData.get(tag).length);	
	}
	/**
	 * Gets the smooth diff values over the whole data length
	 *
	 * @param tag the tag
	 * @param smoothing the smoothing
	 * @return the smooth diff values
	 */
	public double[] getSmoothDiffValues(RecordingTag tag, int smoothing) {
		return getSmoothDiffValues(tag, smoothing, 0, fileData.get(tag).length);
	}
	/**
	 * Gets the smooth values.
	 *
	 * @param tag the tag
	 * @param smoothing the smoothing
	 * @param fromIndex the from index
	 * @param toIndex the to index, not included 
	 * @return the smooth values
	 */
	public double[] getSmoothValues(RecordingTag tag, int smoothing, int fromIndex, int toIndex) {
		double [] rawFileData = fileData.get(tag);
		double [] smoothFileData= new double[toIndex - fromIndex];
		
		// A fresh buffer starts at fromIndex, so samples before the range never affect the result.
		MovingAverageBuffer smoothBuf = new MovingAverageBuffer(smoothing);
		
		for(int index = fromIndex; index < Math.min(rawFileData.length,toIndex) ; index++ ){
			smoothBuf.add(rawFileData[index]);
			smoothFileData[index - fromIndex] = smoothBuf.getAverage();
		}
		return smoothFileData;
	}
	/**
	 * Gets the diff smoothed values.
	 *
	 * @param tag the tag
	 * @param smoothing the smoothing
	 * @param fromIndex the from index
	 * @param toIndex the to index, not included 
	 * @return the smooth diff values
	 */
	public double[] getSmoothDiffValues(RecordingTag tag, int smoothing, int fromIndex, int toIndex) {	

		double [] rawFileData = fileData.get(tag);
		double [] smoothFileData= new double[toIndex - fromIndex];
		
		MovingAverageBuffer smoothBuf = new MovingAverageBuffer(smoothing);
		double smoothedValuePrev = 0;
		double smoothedValue;

		for(int index = fromIndex; index < Math.min(rawFileData.length,toIndex) ; index++ ){
			smoothBuf.add(rawFileData[index]);
			smoothedValue = smoothBuf.getAverage();
			// Index 0 has no previous sample, so its slot is left for the copy below.
			if(index > 0){
				smoothFileData[index - fromIndex] = smoothedValue - smoothedValuePrev;
			}
			smoothedValuePrev = smoothedValue;
		}
		
		// Copies the second difference into slot 0 so the series does not start at zero. The range
		// needs at least two slots, or this throws.
		smoothFileData[0] = smoothFileData[1];
		
		return smoothFileData;
	}
	/**
	 * Get RMS values
	 * @param tag
	 * @param integrationTime
	 * @param fromIndex
	 * @param toIndex
	 * @return
	 */
	public double[] getRmsValues(RecordingTag tag, int integrationTime, int fromIndex, int toIndex) {
		double [] rawFileData = fileData.get(tag);
		double [] rmsFileData= new double[toIndex - fromIndex];

		// integrationTime is passed straight to RmsBuffer as its size.
		RmsBuffer rmsBuf = new RmsBuffer(integrationTime);
		
		for(int index = fromIndex; index < Math.min(rawFileData.length,toIndex) ; index++ ){
			rmsBuf.add(rawFileData[index]);
			rmsFileData[index - fromIndex] = rmsBuf.getRms();
		}
		return rmsFileData;
	}
	
	/**
	 * Get RMS for value with DC offset removed
	 * @param tag
	 * @param integrationTime
	 * @param fromIndex
	 * @param toIndex
	 * @return
	 */
	public double[] getRmsAcValues(RecordingTag tag, int integrationTime, int fromIndex, int toIndex) {
		double [] rawFileData = fileData.get(tag);
		double [] rmsFileData= new double[toIndex - fromIndex];

		RmsBuffer rmsBuf = new RmsBuffer(integrationTime);
		
		for(int index = fromIndex; index < Math.min(rawFileData.length,toIndex) ; index++ ){
			rmsBuf.add(rawFileData[index]);
			rmsFileData[index - fromIndex] = rmsBuf.getRmsAc();
		}
		return rmsFileData;
	}
		
	/**
	 * Gets the values of fileData in the provided sampleIndexes
	 *
	 * @param tag the tag
	 * @param sampleIndex the sample index
	 * @return the values at samples
	 */
	public double [] getValuesAtSamples(RecordingTag tag, List<Integer> sampleIndex) {	
		
		double [] dataArray = fileData.get(tag);
		double [] foundValues = new double[sampleIndex.size()];
		
		for(int i = 0; i < sampleIndex.size(); i++){
			// Every index must lie inside the data array.
			foundValues[i] = dataArray[sampleIndex.get(i)];
		}
		
		return foundValues;		
	}
	
	/**
	 * Gets the max value.
	 *
	 * @param tag the tag
	 * @param fromIndex the from index
	 * @param toIndex the to index
	 * @return the max
	 */
	public double getMaxValue(RecordingTag tag, int fromIndex, int toIndex){
		double maxValue = -Double.MAX_VALUE;
		// Zero padding past the data end takes part in the maximum. An empty range returns
		// -Double.MAX_VALUE.
		double [] dataArray = Arrays.copyOfRange(fileData.get(tag), fromIndex, toIndex);;
		
		for(double value : dataArray)
			maxValue = Math.max(maxValue, value);
		
		return maxValue;
	}
	
	/**
	 * Gets the min value.
	 *
	 * @param tag the tag
	 * @param fromIndex the from index
	 * @param toIndex the to index
	 * @return the min
	 */
	public double getMinValue(RecordingTag tag, int fromIndex, int toIndex){
		double minValue = Double.MAX_VALUE;
		// Zero padding past the data end takes part in the minimum. An empty range returns
		// Double.MAX_VALUE.
		double [] dataArray = Arrays.copyOfRange(fileData.get(tag), fromIndex, toIndex);;
		
		for(double value : dataArray)
			minValue = Math.min(minValue, value);
		
		return minValue;
	}

}
