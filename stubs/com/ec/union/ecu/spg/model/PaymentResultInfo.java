// Stand-in for the SDK's payment result (the real SDK is not available here). The billing
// stand-in answers unpaid, so it never makes one.
package com.ec.union.ecu.spg.model;

public class PaymentResultInfo {
}
