/*
 * Builds the Gson used for the calibration file, with an adapter that writes each Complex as an
 * object holding real and imag numbers and reads it back. Non-finite doubles such as NaN are
 * written rather than rejected, and the output is indented.
 */
package calrenix.trax.acc.tdx.calibration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.apache.commons.math3.complex.Complex;

/**
 * Gson for {@link TdxCalibrationFile}: a complex number is {"real":r,"imag":i}; map keys are numbers written as strings.
 */
public class TdxGson {

    public static Gson create() {
        return new GsonBuilder()
                .registerTypeAdapter(Complex.class, new ComplexAdapter().nullSafe())
                .serializeSpecialFloatingPointValues()
                .setPrettyPrinting()
                .create();
    }

    private static class ComplexAdapter extends TypeAdapter<Complex> {
        @Override
        public void write(JsonWriter out, Complex value) throws IOException {
            out.beginObject();
            out.name("real").value(value.getReal());
            out.name("imag").value(value.getImaginary());
            out.endObject();
        }

        @Override
        public Complex read(JsonReader in) throws IOException {
            // Fields absent from the object stay 0.0, so {} reads as 0+0i. Unknown fields are
            // skipped. A null never reaches read or write because nullSafe wraps the adapter.
            double real = 0.0;
            double imag = 0.0;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (name.equals("real")) {
                    real = in.nextDouble();
                } else if (name.equals("imag")) {
                    imag = in.nextDouble();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return new Complex(real, imag);
        }
    }
}
