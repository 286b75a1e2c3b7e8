/*
 * Turns a UPI response string made of key=value pairs joined by "&" into TransactionDetails.
 * result sends the text to getTransactionDetails, which uses getMapFromQuery to build a key map
 * and then picks fields from it. Any error along that path yields a FAILURE record that keeps only
 * the amount.
 */
package com.galdenor.aiminers.upi

import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import java.util.Locale

class UPIConstant {

    companion object{

        //Using this function you can process your response and get transaction details.
        //And you can easily find transaction status===TransactionStatus.SUCCESS or TransactionStatus.FAILURE

        fun result(response: String,amount:String): TransactionDetails {
            // Catching Throwable turns malformed input into a FAILURE result instead of a crash.
            // Example: an empty response splits into a part with no "=", which throws.
            return try{
                getTransactionDetails(response,amount)
            }catch (e: Throwable){
                TransactionDetails("","","",TransactionStatus.FAILURE,"",amount)
            }
        }



        private fun getTransactionDetails(response: String,amount: String): TransactionDetails {
            val map: Map<String, String> =
                getMapFromQuery(response)

            val details: TransactionDetails
            // Keys are matched case-sensitively, and a missing key gives a null field.
            val txnId = map["txnId"]
            val responseCode = map["responseCode"]
            val approvalRefNo =  map["ApprovalRefNo"]
            val txnRef = map["txnRef"]
            val status = map["Status"]
            // A missing Status maps to FAILURE. A Status such as "success" becomes SUCCESS, while
            // a value outside the enum makes valueOf throw.
            val transactionStatus: TransactionStatus =
                TransactionStatus.valueOf(
                    status?.uppercase(Locale.getDefault()) ?: TransactionStatus.FAILURE.name
                )
            details =
                TransactionDetails(
                    txnId,
                    responseCode,
                    approvalRefNo,
                    transactionStatus,
                    txnRef,
                    amount


                )
            return details
        }

        private fun getMapFromQuery(queryString: String): Map<String, String> {
            val initialMap: MutableMap<String, String> = LinkedHashMap<String, String>()
            val queries = queryString.split("&")
            // Each part must contain "=" or result[1] throws. Text after a second "=" is dropped,
            // and for a repeated key the last pair wins.
            val associatedList =
                queries.map { it.split("=").let { result -> Pair(result[0], result[1]) } }
            initialMap.putAll(associatedList)
            return initialMap
        }

    }
}
