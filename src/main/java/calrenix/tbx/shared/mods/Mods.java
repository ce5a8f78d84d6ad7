/*
 * Text formatting helpers and nested message contracts for two request/reply exchanges. In the
 * first, a setup and a frequency list go out and model data comes back. In the second, a setup,
 * limits and measured points go out and results come back. Each request extends MessageReq typed
 * with its reply, and each reply extends MessageReply typed with its request, so the pairs are
 * fixed at compile time. ModsUtils turns these messages into multi-line text, and its two-argument
 * formatters print the request between arrow markers before the reply.
 */
package calrenix.tbx.shared.mods;

import java.util.List;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.math.ComplexInterface;

public interface Mods {

    /**
     * Static helpers nested in the interface, reachable as Mods.ModsUtils without an instance;
     * each builds its text by repeated string concatenation.
     */
    class ModsUtils {
        /**
         * Prints the class name, id, time, C0, the model data count and points, then the results
         * setup; null model data or results throws NullPointerException.
         */
        public static String modsMatchReplyToString(ModsMatchReply modsMatchReply) {
            String retValue = "";

            retValue += modsMatchReply.getClass().getName() + "\n";
            retValue += "Id: " + modsMatchReply.getMessageId() + "\n";;
            retValue += "Time: " + modsMatchReply.getTime() + "\n";;
            retValue += "C0: " + modsMatchReply.getC0() + "\n";;

            retValue += "ModelData.Size: " + modsMatchReply.getModelData().size() + "\n";;
            // Same per-point layout as modsDataPointListToString, e.g. frequency 50.0 at index 0
            // gives "  0: 50.0Hz ( <real>, i<imag> )".
            for (int i = 0; i < modsMatchReply.getModelData().size(); i++) {
                retValue += "  " + i + ": " + modsMatchReply.getModelData().get(i).getFrequency() + "Hz ( "
                        + modsMatchReply.getModelData().get(i).getData().getReal() + ", i"
                        + modsMatchReply.getModelData().get(i).getData().getImag() + " )\n";
            }

            // The results go through the object setup formatter, so they carry the same
            // "ObjectSetup." labels as a request's setup.
            retValue += modsObjectSetupToString(modsMatchReply.getResults());
            return retValue;
        }

        /**
         * Prints only the id and the model data: the count line first, then each point through
         * modsDataPointListToString.
         */
        public static String modsCalculateReplyToString(ModsCalculateReply modsCalculateReply) {
            String retValue = "";

            retValue += modsCalculateReply.getClass().getName() + "\n";
            retValue += "Id: " + modsCalculateReply.getMessageId() + "\n";;

            retValue += "ModelData.Size: " + modsCalculateReply.getModelData().size() + "\n";;
            retValue += modsDataPointListToString(modsCalculateReply.getModelData());

            return retValue;
        }

        /**
         * For a request/reply pair, the request block sits between the arrow markers and the
         * one-argument overload supplies the reply text after them.
         */
        public static String modsCalculateReplyToString(
                Mods.ModsCalculateReq msg, Mods.ModsCalculateReply reply) {
            String retValue = "";
            retValue += "-------->>>\n";
            retValue += msg.getClass().getName() + "\n";
            retValue += "Id: " + msg.getMessageId() + "\n";;

            retValue += modsObjectSetupToString(msg.getObjectSetup());

            retValue += "<<<--------\n";
            retValue += modsCalculateReplyToString(reply);

            return retValue;
        }

        /**
         * Emits five labelled lines: temperature, moisture, conductivity and the two geometry
         * values, each ended by a newline.
         */
        public static String modsObjectSetupToString(ObjectSetup objectSetup) {
            String retValue = "";

            retValue += "ObjectSetup.Temperature: " + objectSetup.getTemperature() + "\n";;
            retValue += "ObjectSetup.Moisture: " + objectSetup.getMoisture() + "\n";;
            retValue += "ObjectSetup.Conductivity: " + objectSetup.getConductivity() + "\n";;
            retValue += "ObjectSetup.X: " + objectSetup.getGeometryX() + "\n";;
            retValue += "ObjectSetup.Y: " + objectSetup.getGeometryY() + "\n";;

            return retValue;
        }

        /**
         * Points are numbered from 0 in list order; an empty list yields the empty string.
         */
        public static String modsDataPointListToString(List<DataPoint> dataPointList) {
            String retValue = "";

            for (int i = 0; i < dataPointList.size(); i++) {
                retValue += "  " + i + ": " + dataPointList.get(i).getFrequency() + "Hz ( "
                        + dataPointList.get(i).getData().getReal() + ", i"
                        + dataPointList.get(i).getData().getImag() + " )\n";
            }

            return retValue;
        }

        /**
         * The request block lists the measurement points with no count line, then the setup, and
         * the reply text follows the closing marker.
         */
        public static String modsMatchReplyToString(ModsMatchReq req, ModsMatchReply reply) {
            String retValue = "";

            retValue += "-------->>>\n";
            retValue += req.getClass().getName() + "\n";
            retValue += "Id: " + req.getMessageId() + "\n";;

            retValue += modsDataPointListToString(req.getMeasurementData());
            retValue += modsObjectSetupToString(req.getObjectSetup());

            retValue += "<<<--------\n";

            retValue += modsMatchReplyToString(reply);

            return retValue;
        }
    }

    /**
     * A min/max pair that ObjectLimits uses for each value it bounds.
     */
    public interface MatchLimit {
        void setMax(double max);
        double getMax();

        void setMin(double min);
        double getMin();
    }

    public interface ObjectSetup {
        void setTemperature(double temperature);
        double getTemperature();

        void setPermitivity(double permitivity);
        double getPermitivity();

        void setGeometryX(double geometryX);
        double getGeometryX();

        void setGeometryY(double geometryY);
        double getGeometryY();

        void setConductivity(double conductivity);
        double getConductivity();

        void setMoisture(double moisture);
        double getMoisture();
    }

    /**
     * One frequency with a complex value, the form shared by model data and measurement data.
     */
    public interface DataPoint {
        void setFrequency(double frequency);
        double getFrequency();

        void setData(ComplexInterface data);
        ComplexInterface getData();
    }

    public interface ObjectLimits {
        void setGeometryLimitX(MatchLimit geometryLimitX);
        MatchLimit getGeometryLimitX();

        void setGeometryLimitY(MatchLimit geometryLimitY);
        MatchLimit getGeometryLimitY();

        void setConductivityLimit(MatchLimit conductivityLimit);
        MatchLimit getConductivityLimit();

        void setMoistureLimit(MatchLimit moistureLimit);
        MatchLimit getMoistureLimit();
    }

    public interface ModsCalculateReply extends MessageReply<ModsCalculateReq> {
        void setModelData(List<DataPoint> modelData);
        List<DataPoint> getModelData();
    }

    public interface ModsCalculateReq extends MessageReq<ModsCalculateReply> {
        void setObjectSetup(ObjectSetup objectSetup);
        ObjectSetup getObjectSetup();

        void setFrequencyList(List<Double> frequencyList);
        List<Double> getFrequencyList();
    }

    /**
     * Also carries minFound, error and iterations, which ModsUtils does not print.
     */
    public interface ModsMatchReply extends MessageReply<ModsMatchReq> {
        void setMinFound(boolean minFound);
        boolean getMinFound();

        void setError(double error);
        double getError();

        void setC0(double c0);
        double getC0();

        void setTime(double time);
        double getTime();

        void setIterations(int iterations);
        int getIterations();

        void setResults(ObjectSetup results);
        ObjectSetup getResults();

        void setModelData(List<DataPoint> modelData);
        List<DataPoint> getModelData();
    }

    public interface ModsMatchReq extends MessageReq<ModsMatchReply> {
        void setObjectSetup(ObjectSetup objectSetup);
        ObjectSetup getObjectSetup();

        void setObjectLimits(ObjectLimits objectLimits);
        ObjectLimits getObjectLimits();

        void setMeasurementData(List<DataPoint> measurementData);
        List<DataPoint> getMeasurementData();
    }
}
