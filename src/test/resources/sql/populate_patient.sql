INSERT INTO dim_patient (member_id, first_name, last_name, date_of_birth, is_current) VALUES
('999991234', 'John', 'Smith', '1955-03-02', 'Y'),
('999991235', 'Jane', 'Doe', '1960-01-01', 'Y'),
('999991235', 'Jane', 'Roe', '1959-01-01', 'N');
