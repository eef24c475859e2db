-- Stand-in for CCRSDB, the SQL Server database, which can't be had here (see README).
-- H2 runs this script to build the database file from the project's schema and these sample rows.
RUNSCRIPT FROM 'classpath:/sql/create_tables_h2.sql';

INSERT INTO dim_va_claim (claim_key, etl_batch_id, date_of_service, status, claim_type, claim_id, unique_identifier, provider_id, patient_id, pay_flag, source_system, place_of_service, preauth_number, form_type) VALUES
(7, 'B100', '2026-06-01', NULL, 'I', 'CLM-0007', 'UID-0007', 'PRV-310', '100200301', 'Y', 'FBCS', '21', 'PA-7701', 'UB04'),
(8, 'B100', '2026-09-14', NULL, 'I', 'CLM-0008', 'UID-0008', 'PRV-310', '100200302', 'Y', 'FBCS', '21', NULL, 'UB04'),
(9, 'B100', '2026-11-20', NULL, 'I', 'CLM-0009', 'UID-0009', 'PRV-420', '100200303', 'Y', 'FBCS', '22', NULL, 'UB04'),
(10, 'B100', '2026-10-02', NULL, 'P', 'CLM-0010', 'UID-0010', 'PRV-510', '100200301', 'Y', 'FBCS', '11', NULL, 'CMS1500'),
(11, 'B099', '2026-05-11', 'PROCESS', 'I', 'CLM-0011', 'UID-0011', 'PRV-310', '100200302', 'Y', 'FBCS', '21', NULL, 'UB04'),
(12, 'B100', '2026-10-20', NULL, 'R', 'CLM-0012', 'UID-0012', 'PHA-600', '100200303', 'Y', 'CHAMPVA', '01', NULL, 'NCPDP'),
(13, 'B100', '2026-08-08', NULL, 'D', 'CLM-0013', 'UID-0013', 'DEN-700', '100200301', 'N', 'FBCS', '11', NULL, 'ADA');

INSERT INTO f_institutional_medical_claim_details (claim_detail_key, claim_key, procedure_key, row_id, revenue_code, service_date, charge_amt) VALUES
(701, 7, 3001, 1, '0450', '2026-06-01', 1250.00),
(702, 7, 3002, 2, '0300', '2026-06-02', 310.40),
(801, 8, 3001, 1, '0450', '2026-09-14', 980.00),
(901, 9, 3003, 1, '0120', '2026-11-20', 2200.00),
(902, 9, 3004, 2, '0250', '2026-11-21', 145.75),
(1101, 11, 3001, 1, '0450', '2026-05-11', 600.00);

INSERT INTO f_professional_medical_claim_details (claim_detail_key, claim_key, procedure_key, row_id, service_date_from, service_date_to, charge_amt) VALUES
(1001, 10, 4001, 1, '2026-10-02', '2026-10-03', 180.00);

INSERT INTO f_pharmacy_claim_details (claim_detail_key, claim_key, row_id, date_prescription_written, date_of_service, product_id, quantity_dispensed, quantity_prescribed, net_amount_due) VALUES
(1201, 12, 1, '2026-10-18', '2026-10-20', '00093-7155', 30, 30, 42.10);

INSERT INTO f_dental_claim_details (claim_detail_key, claim_key, procedure_key, row_id, date_of_service, charged_amount) VALUES
(1301, 13, 5001, 1, '2026-08-08', 95.00);

INSERT INTO dim_patient (member_id, first_name, last_name, date_of_birth, is_current) VALUES
('100200301', 'Ann', 'Lee', '1948-02-17', 'Y'),
('100200302', 'Raul', 'Ortiz', '1971-09-30', 'Y'),
('100200303', 'Mary', 'Hill', '1965-12-05', 'Y');
