INSERT INTO dim_va_claim (claim_key, etl_batch_id, date_of_service, status, claim_type, claim_id, unique_identifier, provider_id, patient_id, pay_flag, source_system, form_type) VALUES
(1, 'b1', '2017-04-10', NULL, 'I', 'C-1', 'U-1', 'PRV-10', '999991234', 'Y', 'FBCS', 'UB04'),
(2, 'b1', '2017-05-02', NULL, 'I', 'C-2', 'U-2', 'PRV-20', '999991235', 'N', 'FBCS', 'UB04');

INSERT INTO f_institutional_medical_claim_details (claim_detail_key, claim_key, procedure_key, row_id, revenue_code, service_date, charge_amt) VALUES
(11, 1, 301, 1, '0450', '2017-04-10', 120.00),
(12, 1, 302, 2, '0300', '2017-04-11', 80.00),
(21, 2, 303, 1, '0450', '2017-05-02', 45.00);

INSERT INTO f_professional_medical_claim_details (claim_detail_key, claim_key, procedure_key, row_id, service_date_from, service_date_to, charge_amt) VALUES
(13, 1, 401, 1, '2017-04-10', '2017-04-12', 60.00),
(22, 2, 402, 1, '2017-05-02', '2017-05-02', 35.50);

INSERT INTO f_dental_claim_details (claim_detail_key, claim_key, procedure_key, row_id, date_of_service, charged_amount) VALUES
(23, 2, 501, 1, '2017-05-03', 95.00);
