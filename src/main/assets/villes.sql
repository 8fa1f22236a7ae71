INSERT INTO ville (id, ville_ar, ville_fr, Current_ville, lat, lng) VALUES (1, 'الجزائر', 'Alger', 'False', '36.7538', '3.0588');
INSERT INTO ville (id, ville_ar, ville_fr, Current_ville, lat, lng) VALUES (2, 'وهران', 'Oran', 'False', '35.6971', '-0.6308');
INSERT INTO ville (id, ville_ar, ville_fr, Current_ville, lat, lng) VALUES (3, 'قسنطينة', 'Constantine', 'False', '36.3650', '6.6147');
