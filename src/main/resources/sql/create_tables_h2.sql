-- CCRSDB tables and views read by the claim DAOs, the claim factory and the verticle (H2).
DROP ALL OBJECTS;

CREATE TABLE dim_va_claim (
	claim_key BIGINT PRIMARY KEY,
	etl_batch_id VARCHAR(20),
	date_of_service DATE,
	status VARCHAR(20),
	claim_type CHAR(1),
	claim_id VARCHAR(20),
	unique_identifier VARCHAR(50),
	provider_id VARCHAR(20),
	patient_id VARCHAR(20),
	pay_flag CHAR(1),
	source_system VARCHAR(20),
	place_of_service VARCHAR(10),
	preauth_number VARCHAR(20),
	form_type VARCHAR(10)
);

CREATE TABLE f_institutional_medical_claim_details (
	claim_detail_key BIGINT PRIMARY KEY,
	claim_key BIGINT,
	procedure_key INT,
	row_id INT,
	revenue_code VARCHAR(10),
	service_date DATE,
	charge_amt DECIMAL(12,2)
);

CREATE TABLE f_professional_medical_claim_details (
	claim_detail_key BIGINT PRIMARY KEY,
	claim_key BIGINT,
	procedure_key INT,
	row_id INT,
	service_date_from DATE,
	service_date_to DATE,
	charge_amt DECIMAL(12,2)
);

CREATE TABLE f_dental_claim_details (
	claim_detail_key BIGINT PRIMARY KEY,
	claim_key BIGINT,
	procedure_key INT,
	row_id INT,
	date_of_service DATE,
	charged_amount DECIMAL(12,2)
);

CREATE TABLE f_pharmacy_claim_details (
	claim_detail_key BIGINT PRIMARY KEY,
	claim_key BIGINT,
	row_id INT,
	date_prescription_written DATE,
	date_of_service DATE,
	product_id VARCHAR(20),
	quantity_dispensed DECIMAL(10,2),
	quantity_prescribed DECIMAL(10,2),
	net_amount_due DECIMAL(12,2)
);

CREATE TABLE dim_patient (
	member_id VARCHAR(20),
	first_name VARCHAR(50),
	last_name VARCHAR(50),
	date_of_birth DATE,
	is_current CHAR(1)
);

CREATE VIEW claim AS SELECT * FROM dim_va_claim;

-- The identifiers of a claim; no table holds procedure modifiers. Each type's view adds one row a
-- claim line, with the line's dates, procedure and amount.
CREATE VIEW vw_claim_identifier AS
SELECT claim_key, claim_id, status AS claim_status, unique_identifier, provider_id, preauth_number, place_of_service,
	patient_id, pay_flag, source_system, form_type,
	NULL AS procedure_modifier1, NULL AS procedure_modifier2, NULL AS procedure_modifier3, NULL AS procedure_modifier4
FROM dim_va_claim;

CREATE VIEW vw_professional_claim_identifier AS
SELECT c.*, d.service_date_from, d.service_date_to, d.procedure_key AS procedure_code, d.charge_amt AS bill_amount
FROM vw_claim_identifier c JOIN f_professional_medical_claim_details d ON d.claim_key = c.claim_key;

CREATE VIEW vw_institutional_claim_identifier AS
SELECT c.*, d.service_date AS service_date_from, d.service_date AS service_date_to, d.procedure_key AS procedure_code, d.charge_amt AS bill_amount
FROM vw_claim_identifier c JOIN f_institutional_medical_claim_details d ON d.claim_key = c.claim_key;

CREATE VIEW vw_pharmacy_claim_identifier AS
SELECT c.*, d.date_of_service AS service_date_from, d.date_of_service AS service_date_to, d.product_id AS procedure_code, d.net_amount_due AS bill_amount
FROM vw_claim_identifier c JOIN f_pharmacy_claim_details d ON d.claim_key = c.claim_key;

CREATE VIEW vw_dental_claim_identifier AS
SELECT c.*, d.date_of_service AS service_date_from, d.date_of_service AS service_date_to, d.procedure_key AS procedure_code, d.charged_amount AS bill_amount
FROM vw_claim_identifier c JOIN f_dental_claim_details d ON d.claim_key = c.claim_key;
