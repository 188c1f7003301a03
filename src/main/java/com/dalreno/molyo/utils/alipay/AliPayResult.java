/*
 * Splits the raw answer on semicolons and keeps the braced value of the resultStatus and result
 * parts. Parts without "={" past their first character, or without a closing brace, are skipped,
 * so missing parts and a null answer leave empty strings.
 */
package com.dalreno.molyo.utils.alipay;

/**
 * Alipay's answer to PayTask.pay, a string like "resultStatus={9000};memo={...};result={...}".
 */
public class AliPayResult {
    private String resultStatus = "";
    private String resultInfo = "";

    public AliPayResult(String raw) {
        for (String part : (raw == null ? "" : raw).split(";")) {
            int i = part.indexOf("={");
            if (i > 0 && part.endsWith("}")) {
                String value = part.substring(i + 2, part.length() - 1);
                // resultStatus must be tested before result, since "resultStatus" also starts with
                // "result" and would otherwise overwrite resultInfo.
                if (part.startsWith("resultStatus")) {
                    resultStatus = value;
                } else if (part.startsWith("result")) {
                    resultInfo = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
