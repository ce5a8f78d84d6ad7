/*
 * Request contract built on BinaryReq that carries file content as a string for PDF generation.
 */
package calrenix.tbx.shared.pdf;

import calrenix.tbx.shared.BinaryReq;

public interface PdfGenerator {
    public interface GenerateReq extends BinaryReq {

        String getFileContent();

        void setFileContent(String fileContent);
    }
}
